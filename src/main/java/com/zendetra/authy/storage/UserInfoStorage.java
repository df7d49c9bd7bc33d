package com.zendetra.authy.storage;

import android.content.Context;

import com.google.gson.reflect.TypeToken;
import com.zendetra.authy.models.data.UserInfo;

/**
 * The user's account info as the server last sent it. Before the first sync it gives an empty
 * UserInfo, since callers read it without a null check.
 */
public class UserInfoStorage extends JsonSerializerStorage<UserInfo> {

    public static final String STORAGE_LOCATION = "com.zendetra.authy.models.data.UserInfo";

    public UserInfoStorage(Context context) {
        super(context, new TypeToken<UserInfo>() {}, STORAGE_LOCATION);
    }

    @Override
    public UserInfo load() {
        UserInfo userInfo = super.load();
        return userInfo != null ? userInfo : new UserInfo();
    }
}
