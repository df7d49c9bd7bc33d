/*
 * Declares the Retrofit calls on a user's devices: listing, deleting, push registration, and
 * answering other devices' pending registrations. Each method only builds a Call; nothing is sent
 * until the caller executes or enqueues it.
 */
package com.zendetra.authy.api.apis;

import com.zendetra.authy.models.data.DevicesResponse;
import com.zendetra.authy.models.data.NewDeviceRequestsResponse;
import com.zendetra.authy.models.data.PushRegisterResponse;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

/**
 * The user's devices.
 */
public interface DevicesApi {

    /**
     * Sent as a POST with no fields, so Retrofit adds an empty body; on success a Void call passes
     * a null body to onSuccess.
     */
    @POST("/json/users/{user_id}/devices/{device_id}/delete")
    Call<Void> deleteDevice(@Path("user_id") String userId, @Path("device_id") String deviceId);

    /**
     * FormUrlEncoded is required because the method has Field parameters; enabled is sent as true
     * or false.
     */
    @FormUrlEncoded
    @POST("/json/users/{user_id}/devices/{device_id}/push")
    Call<PushRegisterResponse> registerPush(@Field("token") String token, @Field("platform") String platform, @Field("enabled") boolean enabled, @Path("user_id") String userId, @Path("device_id") String deviceId);

    /**
     * Retrofit leaves out the device_id query when it is null.
     */
    @GET("/json/users/{user_id}/devices")
    Call<DevicesResponse> getDevices(@Path("user_id") String userId, @Query("device_id") String deviceId);

    /**
     * The other devices' registrations that wait for this device's answer.
     */
    @GET("/json/users/{user_id}/devices/registration/pending")
    Call<NewDeviceRequestsResponse> getNewDeviceRequests(@Path("user_id") String userId, @Query("device_id") String deviceId);

    /**
     * The answering device's id goes in the form body, while the request being answered is in the
     * path.
     */
    @FormUrlEncoded
    @POST("/json/users/{user_id}/devices/registration/{request_id}/approve")
    Call<Void> approveNewDevice(@Path("user_id") String userId, @Path("request_id") String requestId, @Field("device_id") String deviceId);

    @FormUrlEncoded
    @POST("/json/users/{user_id}/devices/registration/{request_id}/deny")
    Call<Void> denyNewDevice(@Path("user_id") String userId, @Path("request_id") String requestId, @Field("device_id") String deviceId);
}
