/*
 * Turns an Intent or a Bundle into one line of text for logging; a null argument becomes "null",
 * and an intent's extras are rendered by the bundle method.
 */
package com.zendetra.authy.util;

import android.content.Intent;
import android.os.Bundle;

/**
 * Readable forms of intents and bundles for the logs.
 */
public final class LogHelper {

    private LogHelper() {
    }

    public static String getDescriptiveIntentString(Intent intent) {
        if (intent == null) {
            return "null";
        }
        return "Intent{action=" + intent.getAction()
                + ", component=" + intent.getComponent()
                + ", extras=" + getDescriptiveBundleString(intent.getExtras()) + "}";
    }

    public static String getDescriptiveBundleString(Bundle bundle) {
        if (bundle == null) {
            return "null";
        }
        StringBuilder builder = new StringBuilder("{");
        for (String key : bundle.keySet()) {
            // A length above 1 means an entry already follows the opening brace, so commas fall
            // only between entries: keys a and b give {a=1, b=2}.
            if (builder.length() > 1) {
                builder.append(", ");
            }
            builder.append(key).append('=').append(bundle.get(key));
        }
        return builder.append('}').toString();
    }
}
