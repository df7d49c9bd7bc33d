/*
 * Declares the Retrofit endpoints for authenticator tokens, app syncing, OneTouch, enrollment,
 * secret key checks and token reports, with a nested Builder that produces the implementation.
 * Callers get an instance from Builder.create(). Retrofit fills each {placeholder} from a @Path
 * argument, appends @Query arguments to the URL and form-encodes @Field arguments into the body.
 * Methods returning Call must still be executed or enqueued by the caller. Suspend methods run the
 * request when called and return the parsed body, throwing on a non-2xx response.
 */
package com.zendetra.authy.api.apis

import android.content.Context
import com.zendetra.authy.api.ApiBuilder
import com.zendetra.authy.api.requestInterceptors.CompleteParamsRequestInterceptor
import com.zendetra.authy.apps.authy.datasource.model.EnrollUserToAppResponse
import com.zendetra.authy.models.SyncAuthyTokensRequest
import com.zendetra.authy.models.data.AuthenticatorTokensResponse
import com.zendetra.authy.models.data.ServerMessage
import com.zendetra.authy.models.data.SyncAuthenticatorResponse
import com.zendetra.authy.models.data.SyncAuthyTokensResponse
import com.zendetra.authy.models.data.onetouch.OneTouchRegistrationData
import okhttp3.OkHttpClient
import retrofit2.Call
import retrofit2.http.Field
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

interface AppsApi {

    /**
     * Issues the same GET as downloadAllApps. The apps value goes out as a single query string, so
     * the caller joins the ids beforehand.
     */
    @GET("/json/users/{user_id}/authenticator_tokens")
    fun syncAuthenticatorTokens(
        @Path("user_id") userId: String,
        @Query("apps") commaSeparatedAppIds: String,
        @Query("device_id") deviceId: String
    ): Call<AuthenticatorTokensResponse>

    @GET("/json/users/{user_id}/authenticator_tokens")
    fun downloadAllApps(
        @Path("user_id") userId: String,
        @Query("apps") commaSeparatedAppIds: String,
        @Query("device_id") deviceId: String
    ): Call<AuthenticatorTokensResponse>

    @FormUrlEncoded
    @POST("/json/users/{user_id}/authenticator_tokens/delete")
    fun deleteAuthenticatorToken(
        @Path("user_id") userId: String,
        @Field("token_id") tokenId: String
    ): Call<ServerMessage>

    @FormUrlEncoded
    @POST("/json/users/{user_id}/authenticator_tokens/update")
    fun updateAuthenticatorToken(
        @Path("user_id") userId: String,
        @Field("name") name: String,
        @Field("token_id") tokenId: String,
        @Field("account_type") accountType: String,
        @Field("encrypted_seed") encryptedSeed: String,
        @Field("salt") salt: String,
        @Field("password_timestamp") passwordTimestamp: Long?,
        @Field("original_name") originalName: String?,
        @Field("digits") digits: Int,
        @Field("issuer") originalIssuer: String?,
        @Field("logo") logo: String
    ): Call<Void>

    class Builder(context: Context, okHttpClient: OkHttpClient) :
        ApiBuilder(context, okHttpClient) {

        init {
            // Runs in the Builder's constructor, so the interceptor is registered before create()
            // calls build().
            setRequestInterceptor(CompleteParamsRequestInterceptor(context))
        }

        fun create(): AppsApi = build().create(AppsApi::class.java)

    }

    @POST("/json/devices/{device_id}/onetouch/enable")
    @FormUrlEncoded
    fun enableOneTouch(
        @Path("device_id") deviceId: String,
        @Field("app_id") appId: String
    ): Call<OneTouchRegistrationData>

    @POST("/json/devices/{device_id}/onetouch/disable")
    @FormUrlEncoded
    fun disableOneTouch(
        @Path("device_id") deviceId: String,
        @Field("app_id") appId: String
    ): Call<Void>

    @POST("/json/v2/users/{user_id}/devices/{device_id}/registration/enroll")
    @FormUrlEncoded
    suspend fun enrollUserInAuthyApp(
        @Path("user_id") userId: String,
        @Path("device_id") deviceId: String,
        @Field("jwt_token") jwtToken: String,
    ): EnrollUserToAppResponse

    @GET("/json/devices/{device_id}/soft_tokens/{app_id}/check")
    fun checkSecretKey(
        @Path("device_id") deviceId: String,
        @Path("app_id") appId: String,
        @Query("sha") sha: String
    ): Call<Void>


    @GET("/json/authenticator_tokens/config")
    fun syncAuthenticatorApps(): Call<SyncAuthenticatorResponse>


    @POST("/json/users/{user_id}/devices/{device_id}/apps/sync")
    @FormUrlEncoded
    fun syncAuthyTokens(
        @Path("user_id") userId: String,
        @Path("device_id") deviceId: String,
        @FieldMap syncAuthyTokensRequest: SyncAuthyTokensRequest,
        @Field("last_unlock_method_used") unlockMethod: String,
        @Field("enabled_unlock_methods[]") enabledUnlockMethods: List<String>,
        @Field("last_unlock_date") lastUnlockDate: Long?
    ): Call<SyncAuthyTokensResponse>

    /**
     * The Long app id is turned into its decimal text for the path. reasons[] repeats once per
     * element, like the list in syncAuthyTokens.
     */
    @POST("/json/devices/{device_id}/apps/{app_id}/report")
    @FormUrlEncoded
    suspend fun reportAuthyToken(
        @Path("device_id") deviceId: String,
        @Path("app_id") appId: Long,
        @Field("reasons[]") reasons: List<String>,
        @Field("other_reason") otherReason: String
    ): ServerMessage

}
