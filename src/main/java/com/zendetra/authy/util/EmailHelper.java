package com.zendetra.authy.util;

import android.content.Context;
import android.text.TextUtils;
import android.util.Patterns;
import android.widget.Toast;

import com.zendetra.authy.R;

/**
 * E-mail address checks.
 */
public class EmailHelper {

    /**
     * True for a well-formed address (surrounding spaces ignored); otherwise the user is told and
     * false comes back.
     */
    public static boolean validateEmail(Context context, String email) {
        if (email != null && !TextUtils.isEmpty(email.trim()) && Patterns.EMAIL_ADDRESS.matcher(email.trim()).matches()) {
            return true;
        }
        Toast.makeText(context, R.string.invalid_email, Toast.LENGTH_LONG).show();
        return false;
    }
}
