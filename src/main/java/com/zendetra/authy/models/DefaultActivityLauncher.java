/*
 * Starts the given intent with the caller's context, adding no flags or checks.
 */
package com.zendetra.authy.models;

import android.content.Context;
import android.content.Intent;

public class DefaultActivityLauncher implements ActivityLauncher {

    @Override
    public void start(Context context, Intent intent) {
        context.startActivity(intent);
    }
}
