/*
 * Declares the registration endpoints as a Retrofit interface: user creation, account recovery,
 * device registration start, status and completion, phone formatting, token generation, device
 * status and secret-key checks. Builder sets up an ApiBuilder with an RxJava call adapter and a
 * RegistrationRequestInterceptor, then turns the built result into an implementation of this
 * interface. Most methods return a Call that the caller must execute or enqueue.
 * getAuthenticationToken instead returns an rx.Observable.
 */
package com.zendetra.authy.api.apis;

import android.content.Context;

import com.zendetra.authy.api.ApiBuilder;
import com.zendetra.authy.api.requestInterceptors.RegistrationRequestInterceptor;
import com.zendetra.authy.models.StatusResponse;
import com.zendetra.authy.models.data.AuthyId;
import com.zendetra.authy.models.data.DeviceRegistrationData;
import com.zendetra.authy.models.data.DeviceStatus;
import com.zendetra.authy.models.data.PhoneFormatResponse;
import com.zendetra.authy.models.data.RegisterNewDeviceResponse;
import com.zendetra.authy.models.data.ServerMessage;
import com.zendetra.authy.models.data.VerificationToken;

import retrofit2.Call;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

@Deprecated
public interface RegistrationApi {
    @POST("/json/users/new")
    @FormUrlEncoded
    Call<AuthyId> createUser(@Field("email") String email, @Field("cellphone") String phoneNumber, @Field("country_code") String countryCode);

    @POST("/json/users/{id}/request_reset")
    Call<ServerMessage> startRecovery(@Path("id") String id);

    @POST("/json/users/{id}/devices/registration/start")
    @FormUrlEncoded
    Call<RegisterNewDeviceResponse> startRegistration(@Path("id") String id, @Field("signature") String signature, @Field("via") PinType via);

    @POST("/json/users/{id}/devices/registration/complete")
    @FormUrlEncoded
    Call<DeviceRegistrationData> completeRegistration(@Path("id") String id, @Field("pin") String pin, @Field("uuid") String uuid);

    /**
     * Uses the same endpoint as completeRegistration, but proves the device with verify_token
     * instead of pin.
     */
    @POST("/json/users/{id}/devices/registration/complete")
    @FormUrlEncoded
    Call<DeviceRegistrationData> completeRegistrationWithToken(@Path("id") String id, @Field("uuid") String uuid, @Field("verify_token") String verify_token);

    @GET("/json/users/{id}/devices/registration/{request_id}/status")
    Call<StatusResponse> getRequestStatus(@Path("id") String id, @Path("request_id") String requestId, @Query("signature") String signature);

    @POST("/json/devices/phone/format")
    @FormUrlEncoded
    Call<PhoneFormatResponse> getFormattedPhoneNumber(@Field("phone_number") String phoneNumber);

    @FormUrlEncoded
    @POST("/json/authentication_token/generate")
    rx.Observable<VerificationToken> getAuthenticationToken(@Field("phone_number") String phoneNumber, @Field("via") String via);

    /**
     * Both path values fill a single segment joined by a hyphen. For example, country code 1 and
     * cellphone 5551234 give /json/users/1-5551234/status.
     */
    @GET("/json/users/{country_code}-{cellphone}/status")
    Call<DeviceStatus> getDeviceStatus(@Path("cellphone") String encodedPhoneNumber, @Path("country_code") String countryCode, @Query("uuid") String deviceId);

    @GET("/json/devices/{device_id}/soft_tokens/{app_id}/check")
    Call<ServerMessage> checkSecretKey(@Path("device_id") String deviceId, @Path("app_id") int appId, @Query("sha") String sha) throws Exception;

    /**
     * Constant names are sent as they are, so renaming a constant changes the value the server
     * receives.
     */
    public enum PinType {
        call,
        sms,
        push,
        whatsapp,
    }

    class Builder extends ApiBuilder {
        public Builder(Context context, okhttp3.OkHttpClient okHttpClient) {
            super(context, okHttpClient);
            // getAuthenticationToken needs this adapter, because without it Retrofit cannot
            // produce the rx.Observable return type. createAsync makes those calls run
            // asynchronously.
            this.addCallAdapterFactory(RxJavaCallAdapterFactory.createAsync());
            this.setRequestInterceptor(new RegistrationRequestInterceptor(context));
        }

        /**
         * Every call builds through ApiBuilder again and creates a fresh implementation of the
         * interface.
         */
        public RegistrationApi create() {
            return this.build().create(RegistrationApi.class);
        }
    }
}
