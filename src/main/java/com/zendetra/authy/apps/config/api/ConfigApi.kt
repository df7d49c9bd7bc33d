/*
 * Retrofit service for a form-encoded POST that generates assets for a user. Its Builder registers
 * CompleteParamsRequestInterceptor before build(), so the created service carries it.
 */
package com.zendetra.authy.apps.config.api

import android.content.Context
import com.zendetra.authy.api.ApiBuilder
import com.zendetra.authy.api.requestInterceptors.CompleteParamsRequestInterceptor
import com.zendetra.authy.apps.config.api.response.ConfigResponse
import okhttp3.OkHttpClient
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

interface ConfigApi {
    /**
     * resolution and platform go as query parameters, and logo and original_name go as form
     * fields. Retrofit omits null fields.
     */
    @FormUrlEncoded
    @POST("/json/users/{user_id}/assets/generate")
    suspend fun generateConfig(
        @Path("user_id") userId: String,
        @Query("resolution") resolution: String,
        @Field("logo") logo: String?,
        @Field("original_name") originalName: String? = null,
        @Query("platform") platform: String
    ): ConfigResponse

    class Builder(
        context: Context,
        okHttpClient: OkHttpClient
    ) : ApiBuilder(context, okHttpClient) {

            /**
             * Runs during construction, so the interceptor is in place before create() calls
             * build().
             */
            init {
                setRequestInterceptor(CompleteParamsRequestInterceptor(context))
            }

        fun create(): ConfigApi {
            return build().create(ConfigApi::class.java)
        }
    }
}
