package com.zendetra.authy.models;

import android.content.Context;
import android.content.Intent;

/**
 * Starts activities, so that services and screens can be given another launcher.
 */
public interface ActivityLauncher {
    void start(Context context, Intent intent);
}
