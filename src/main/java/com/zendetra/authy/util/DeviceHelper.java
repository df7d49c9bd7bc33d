package com.zendetra.authy.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.provider.Settings;

import com.zendetra.authy.BuildConfig;
import com.zendetra.authy.models.analytics.DeviceInfo;

import java.util.UUID;

/**
 * Static device facts for the network layer and analytics.
 */
public final class DeviceHelper {

    private static final String PREFERENCES = "com.zendetra.authy.DeviceHelper";
    private static final String KEY_SESSION_ID = "session_id";

    private DeviceHelper() {
    }

    /**
     * The same value as DeviceHelper2.getDeviceUuid(), so the header and the uuid fields agree.
     */
    public static String getDeviceId(Context context) {
        return "quest::" + Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    /**
     * e.g. "Security/1.3.0 (Android 15; Pixel 8)".
     */
    public static String getUserAgent(Context context) {
        return "Security/" + BuildConfig.VERSION_NAME + " (Android " + Build.VERSION.RELEASE + "; " + Build.MODEL + ")";
    }

    public static DeviceInfo getAnalyticsDeviceInfo(Context context) {
        return new DeviceInfo(getDeviceId(context), "android", getSessionId(context));
    }

    /**
     * A session id lives until resetSessionId; the next read makes a new one.
     */
    private static String getSessionId(Context context) {
        SharedPreferences preferences = context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE);
        String sessionId = preferences.getString(KEY_SESSION_ID, null);
        if (sessionId == null) {
            sessionId = UUID.randomUUID().toString();
            preferences.edit().putString(KEY_SESSION_ID, sessionId).apply();
        }
        return sessionId;
    }

    public static void resetSessionId(Context context) {
        context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE).edit().remove(KEY_SESSION_ID).apply();
    }
}
