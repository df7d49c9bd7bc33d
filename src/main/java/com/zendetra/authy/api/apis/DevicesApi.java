package com.zendetra.authy.api.apis;

import com.zendetra.authy.models.data.PushRegisterResponse;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;
import retrofit2.http.Path;

/**
 * The user's devices.
 */
public interface DevicesApi {

    @POST("/json/users/{user_id}/devices/{device_id}/delete")
    Call<Void> deleteDevice(@Path("user_id") String userId, @Path("device_id") String deviceId);

    @FormUrlEncoded
    @POST("/json/users/{user_id}/devices/{device_id}/push")
    Call<PushRegisterResponse> registerPush(@Field("token") String token, @Field("platform") String platform, @Field("enabled") boolean enabled, @Path("user_id") String userId, @Path("device_id") String deviceId);
}
