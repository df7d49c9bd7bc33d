/*
 * Reports current connectivity: isConnected looks up the ConnectivityManager on each call and
 * answers true only when an active network exists and is connected.
 */
package com.zendetra.authy.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import javax.inject.Inject;

/**
 * Tells whether the device has a network connection now.
 */
public class NetworkConnectionHelper {

    private final Context context;

    @Inject
    public NetworkConnectionHelper(Context context) {
        // Keeping the application context means the helper never holds on to an Activity passed
        // in.
        this.context = context.getApplicationContext();
    }

    public boolean isConnected() {
        ConnectivityManager manager =
                (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (manager == null) {
            return false;
        }
        NetworkInfo info = manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }
}
