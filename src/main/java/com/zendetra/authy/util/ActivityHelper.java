package com.zendetra.authy.util;

import android.app.Activity;
import android.app.Application;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import com.zendetra.authy.R;
import com.zendetra.authy.activities.PinActivity;
import com.zendetra.authy.app_protection.LockManager;

/**
 * Static helpers for code that runs without an activity at hand: the application, the main
 * thread, the PIN guard, the clipboard and a plain failure dialog.
 */
public class ActivityHelper {
    private static Application application;

    private ActivityHelper() {
    }

    public static void setApplicationContext(Context context) {
        application = (Application) context.getApplicationContext();
    }

    public static Application getApplication() {
        return application;
    }

    public static void runOnUiThread(Runnable runnable) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
        } else {
            new Handler(Looper.getMainLooper()).post(runnable);
        }
    }

    /**
     * Puts the PIN screen on top of the activity while the app is locked. The guard runs at several
     * lifecycle steps, so an existing PIN screen is brought back to the front instead of stacking
     * a second one.
     */
    public static void askPinIfNeeded(Activity activity, LockManager lockManager,
            boolean enableUpNavigation) {
        if (lockManager.mustAskToken()) {
            Intent intent = PinActivity.getIntent(activity, enableUpNavigation);
            intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
            activity.startActivity(intent);
        }
    }

    public static void copyToClipboard(String text, Context context) {
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        clipboard.setPrimaryClip(ClipData.newPlainText(context.getString(R.string.app_name), text));
        Toast.makeText(context, R.string.copied_to_clipboard, Toast.LENGTH_SHORT).show();
    }

    public static void showFailureDialog(String title, String message, Activity activity) {
        if (activity.isFinishing()) {
            return;
        }
        DialogHelper.getSimpleDialog(title, message, activity).show();
    }
}
