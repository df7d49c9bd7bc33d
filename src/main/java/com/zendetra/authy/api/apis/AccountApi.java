/*
 * Retrofit interface for the user's account endpoints, each addressed by the user id in the path.
 * The form-encoded POSTs send their arguments as form fields, and the GET also passes the device
 * id as a query. Each method only builds a Call; nothing is sent until it is enqueued or executed.
 */
package com.zendetra.authy.api.apis;

import com.zendetra.authy.models.data.ServerMessage;
import com.zendetra.authy.models.data.UserInfo;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

/**
 * The user's account: its info, e-mail and phone changes, and the backup key.
 */
public interface AccountApi {

    /**
     * DevicesFragment calls this with the current device id and reads the multi-device switch
     * state from the returned UserInfo.
     */
    @GET("/json/users/{user_id}")
    Call<UserInfo> getUserInfo(@Path("user_id") String userId, @Query("device_id") String deviceId);

    @FormUrlEncoded
    @POST("/json/users/{user_id}/change_email")
    Call<Void> changeEmailRequest(@Path("user_id") String userId, @Field("email") String email);

    /**
     * The phone may arrive formatted (with spaces or dashes); the server keeps its digits.
     */
    @FormUrlEncoded
    @POST("/json/users/{user_id}/change_phone")
    Call<Void> changePhoneRequest(@Path("user_id") String userId, @Field("cellphone") String phone, @Field("country_code") String countryCode);

    /**
     * via is "sms" or "call".
     */
    @FormUrlEncoded
    @POST("/json/users/{user_id}/change_phone/request_pin")
    Call<ServerMessage> requestPin(@Path("user_id") String userId, @Field("via") String via);

    @FormUrlEncoded
    @POST("/json/users/{user_id}/change_phone/confirm")
    Call<Void> confirmChangePhone(@Path("user_id") String userId, @Field("pin") String pin);

    /**
     * iterations is sent as a number in the form field, next to the public key and salt strings.
     */
    @FormUrlEncoded
    @POST("/json/users/{user_id}/backup_key")
    Call<Void> uploadBackupKey(@Path("user_id") String userId, @Field("public_key") String publicKey, @Field("salt") String salt, @Field("iterations") int iterations);

    /**
     * Retrofit sends the boolean as the text "true" or "false" in the enabled field.
     */
    @FormUrlEncoded
    @POST("/json/users/{user_id}/multidevice")
    Call<Void> setMultiDeviceEnabled(@Path("user_id") String userId, @Field("enabled") boolean enabled);
}
