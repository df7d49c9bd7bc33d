/*
 * Declares the registration endpoints for creating a user, reading the device status for a phone
 * number and formatting a raw phone number. All three are suspend calls, and a Builder attaches
 * RegistrationRequestInterceptor before building the implementation.
 */
package com.zendetra.authy.api.apis

import android.content.Context
import com.zendetra.authy.api.ApiBuilder
import com.zendetra.authy.api.requestInterceptors.RegistrationRequestInterceptor
import com.zendetra.authy.models.data.AuthyId
import com.zendetra.authy.models.data.DeviceStatus
import com.zendetra.authy.models.data.PhoneFormatResponse
import okhttp3.OkHttpClient
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

interface UserRegistrationApi {

    @POST("/json/users/new")
    @FormUrlEncoded
    suspend fun createUser(
        @Field("country_code") countryCode: String,
        @Field("cellphone") cellphone: String,
        @Field("email") email: String
    ): AuthyId

    /**
     * Both placeholders share one path segment, so country code 1 and cellphone 5551234567 yield
     * /json/users/1-5551234567/status.
     */
    @GET("/json/users/{country_code}-{cellphone}/status")
    suspend fun userStatus(
        @Path("country_code") countryCode: String,
        @Path("cellphone") cellPhone: String,
        @Query("uuid") uuid: String
    ): DeviceStatus

    @POST("/json/devices/phone/format")
    @FormUrlEncoded
    suspend fun formatRawPhoneNumber(@Field("phone_number") rawPhoneNumber: String): PhoneFormatResponse


    class Builder(context: Context, okHttpClient: OkHttpClient) :
        ApiBuilder(context, okHttpClient) {

        init {
            // Uses the same interceptor as UserVerificationApi.Builder, not the
            // CompleteParamsRequestInterceptor used by AppsApi.
            setRequestInterceptor(RegistrationRequestInterceptor(context))
        }

        fun create(): UserRegistrationApi = build().create(UserRegistrationApi::class.java)

    }

}
