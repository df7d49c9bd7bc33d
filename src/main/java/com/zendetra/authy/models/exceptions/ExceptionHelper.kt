/*
 * Maps low-level failures into the app's exception types. An HTTP error whose body parses as a
 * server message becomes a ServerErrorException with the status code and that message. An I/O
 * failure becomes a NetworkErrorException, and any other throwable is returned unchanged.
 */
package com.zendetra.authy.models.exceptions

import com.zendetra.authy.models.data.ServerMessage
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

import java.io.IOException

import retrofit2.HttpException

object ExceptionHelper {

    fun create(exception: Throwable): Throwable {
        if (exception is HttpException) {
            // Any exception here, such as a null response reaching !! or unparseable JSON, falls
            // back to the original HttpException. For example, a 401 whose body parses becomes
            // ServerErrorException(401, message).
            return try {
                if (exception.response()!!.errorBody() != null) {
                    val gson = Gson()
                    val type = object : TypeToken<ServerMessage>() {
                    }.type
                    val serverMessage: ServerMessage =
                        gson.fromJson(exception.response()!!.errorBody()!!.charStream(), type)
                    ServerErrorException(exception.code(), serverMessage.message)
                } else {
                    exception
                }
            } catch (e: Exception) {
                exception
            }
        }
        // Retrofit's HttpException is not an IOException, so HTTP errors have already returned
        // above.
        return when (exception) {
            is IOException -> {
                NetworkErrorException()
            }

            else -> exception
        }
    }
}
