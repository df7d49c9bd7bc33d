package com.zendetra.authy.activities.registration;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.zendetra.authy.Authy;
import com.zendetra.authy.models.IntentProcessor;
import com.zendetra.authy.models.MasterApp;
import com.zendetra.authy.models.data.DeviceStatus;
import com.zendetra.authy.models.tokens.TokensCollection;
import com.zendetra.authy.util.ActivityHelper;
import com.zendetra.authy.util.IntentHelper;
import com.zendetra.authy.util.Log;

import javax.inject.Inject;

/***
 * This activity gets created whenever the user
 * clicks on a url supported for opening the app.
 * It checks if the user is registered, then it
 * opens the activity to add a token or shows the app.
 */
public class OpenTokenFilterActivity extends Activity {
    public final static String OTP_AUTH_SCHEME = "otpauth";
    private static String TAG = "OpenTokenFilterActivity";

    @Inject
    IntentHelper intentHelper;
    @Inject
    MasterApp masterApp;
    @Inject
    TokensCollection tokensCollection;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityHelper.setApplicationContext(getApplication());

        Log.d(TAG, "Opening token from URL...");

        // load all DI dependencies
        Authy.getDiComponent(this).inject(this);

        // The token collection is loaded on the calling thread before any branch, so every path
        // below pays this cost, including the unregistered exit.
        tokensCollection.loadSync();

        // An unregistered device gets no action; the activity closes without opening anything.
        if (!DeviceStatus.isDeviceRegistered(masterApp)) {
            finish();
            return;
        }

        Uri data = getIntent().getData();
        handleIntentData(data);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Links delivered to an existing instance get the same handling, and every path there ends
        // in finish(). The new intent replaces the old one, which the handling reads again.
        setIntent(intent);
        handleIntentData(intent.getData());
    }

    private void openAppWithNameOrAccountType(String nameOrAccountType) {
        Intent showApp = IntentProcessor.getShowAppIntent(getApplicationContext(), nameOrAccountType);
        startActivity(showApp);
    }

    private void showAddAccount() {
        Intent intent = intentHelper.getAddAccountIntent(this, getIntent().getData());
        startActivity(intent);
    }

    private boolean isOtpAuthScheme(Intent intent) {
        return ((intent.getData() != null) && (OTP_AUTH_SCHEME.equals(intent.getData().getScheme())));
    }

    private void handleIntentData(Uri uri) {
        Log.d(TAG, "Detected uri: " + uri);
        // A URI without a scheme or path ends the activity quietly; both values are dereferenced
        // below.
        if (uri == null || uri.getScheme() == null || uri.getPath() == null) {
            Log.d(TAG, "The detected url is invalid.");
            finish();
            return;
        }

        // otpauth links are taken before the scheme check, so they reach the add-account screen
        // even though they are neither oneidentity nor https.
        if (isOtpAuthScheme(getIntent())) {
            showAddAccount();
            finish();
            return;
        }

        // The comparison ignores case, so "HTTPS" passes too.
        if (!uri.getScheme().equalsIgnoreCase("oneidentity") && !uri.getScheme().equalsIgnoreCase("https")) {
            Log.d(TAG, "The detected url doesn't have the correct scheme.");
            finish();
            return;
        }

        // Checks the url programmatically and decide what to do,
        // such as open an activity in the app, go to an specific provider token ...
        //
        // IMPORTANT: if there's no action to do, we should finish the activity
        String accountType = uri.getLastPathSegment();
        Log.d(TAG, "Detected account type: %s", accountType);
        if (accountType == null || accountType.length() == 0) {
            openAppWithNameOrAccountType("authy");
        } else {
            openAppWithNameOrAccountType(accountType);
        }
        finish();
    }
}
