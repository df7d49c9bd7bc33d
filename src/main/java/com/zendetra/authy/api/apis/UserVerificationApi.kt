/*
 * Declares the device verification endpoints as suspend calls. startVerification takes the
 * delivery channel, newDeviceRequestStatus reads the status of a request by its id, and
 * completeVerification submits the pin with a verify token and the device uuid. A separate
 * endpoint generates an authentication token for a phone number, and the Builder creates the
 * implementation with RegistrationRequestInterceptor attached.
 */
package com.zendetra.authy.api.apis

import android.content.Context
import com.zendetra.authy.api.ApiBuilder
import com.zendetra.authy.api.requestInterceptors.RegistrationRequestInterceptor
import com.zendetra.authy.models.StatusResponse
import com.zendetra.authy.models.data.DeviceRegistrationData
import com.zendetra.authy.models.data.RegisterNewDeviceResponse
import com.zendetra.authy.models.data.VerificationToken
import okhttp3.OkHttpClient
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

interface UserVerificationApi {

    class Builder(context: Context, okHttpClient: OkHttpClient) :
        ApiBuilder(context, okHttpClient) {

        init {
            setRequestInterceptor(RegistrationRequestInterceptor(context))
        }

        fun create(): UserVerificationApi = build().create(UserVerificationApi::class.java)

    }

    enum class PinType {
        call, sms, push, whatsapp
    }

    @POST("/json/users/{id}/devices/registration/start")
    @FormUrlEncoded
    suspend fun startVerification(
        @Path("id") authyId: String,
        @Field("signature") signature: String,
        @Field("via") via: PinType
    ): RegisterNewDeviceResponse

    @GET("/json/users/{id}/devices/registration/{request_id}/status")
    suspend fun newDeviceRequestStatus(
        @Path("id") authyId: String,
        @Path("request_id") requestId: String,
        @Query("signature") signature: String
    ): StatusResponse

    @POST("/json/users/{id}/devices/registration/complete")
    @FormUrlEncoded
    suspend fun completeVerification(
        @Path("id") authyId: String,
        @Field("pin") pin: String,
        @Field("verify_token") verifyToken: String,
        @Field("uuid") uuid: String
    ): DeviceRegistrationData


    /**
     * Here via is a plain String, so it is not limited to the PinType values.
     */
    @POST("/json/authentication_token/generate")
    @FormUrlEncoded
    suspend fun getAuthenticationToken(
        @Field("phone_number") phoneNumber: String,
        @Field("via") via: String
    ): VerificationToken
}
