/*
 * Runs Retrofit calls synchronously, blocking the calling thread, and turns each failure into an
 * exception made by ExceptionHelper.
 */
package com.zendetra.authy.api

import com.zendetra.authy.models.exceptions.ExceptionHelper
import retrofit2.Call
import retrofit2.HttpException
import retrofit2.Response

fun <T> getResponse(call: Call<T>): T {
    val response: Response<T> = execute(call)
    val responseBody = response.body()
    // A missing body also throws, even on a successful status, so callers get a value or an
    // exception.
    return responseBody ?: throw ExceptionHelper.create(HttpException(response))
}

fun <T> executeCall(call: Call<T>) {
    val response: Response<T> = execute(call)
    // Only the status is checked; any body is ignored.
    if (!response.isSuccessful) throw ExceptionHelper.create(HttpException(response))
}

private fun <T> execute(call: Call<T>): Response<T> = try {
    call.execute()
} catch (e: Exception) {
    throw ExceptionHelper.create(e)
}
