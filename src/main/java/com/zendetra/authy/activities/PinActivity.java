/*
 * Shows an unlock screen that accepts a PIN or, where the device allows it, a fingerprint, and on
 * success sets RESULT_OK and finishes. Callers build the launching intent with the static
 * getIntent factories, which pack the caller's own intent as the origin plus an up-navigation
 * flag; onCreate reads these extras back into fields. Fingerprint authentication starts in
 * onStart, and both its success callback and verifyPin record the unlock method and then call
 * closeActivity. Fingerprint error codes from the lock manager become snackbars, or a dialog for
 * an invalidated key, while back presses either go back or send the user to the home screen.
 */
package com.zendetra.authy.activities;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;

import com.zendetra.authy.Authy;
import com.zendetra.authy.R;
import com.zendetra.authy.app_protection.repository.ConcreteAppProtectionRepository;
import com.zendetra.authy.models.unlock.UnlockMethod;
import com.zendetra.authy.services.TimeSyncService;
import com.zendetra.authy.ui.InputPinView;
import com.zendetra.authy.ui.dialogs.DefaultDialog;
import com.zendetra.authy.ui.snackbar.TwilioSnackbar;
import com.zendetra.authy.ui.snackbar.TwilioSnackbarOption;
import com.zendetra.authy.util.Log;
import com.zendetra.authy.util.LogHelper;
import com.zendetra.authy.util.Logger;
import com.squareup.otto.Subscribe;

public class PinActivity extends PinParentActivity {

    // region constants
    public static final String EXTRA_ORIGIN_INTENT = "extras.origin_intent";
    /**
     * Private key, so only the getIntent factories set it. Its default differs by reader: onCreate
     * uses true and onBackPressed uses false, so an intent without this extra shows the up arrow
     * but sends back presses to the home screen.
     */
    private static final String EXTRA_ENABLE_UP_NAVIGATION = "enable_up_navigation";
    public static final int DISABLE_REQUEST_ID = 19;
    public static final int ENABLE_FINGERPRINT_PREFERENCE = 20;
    /**
     * When true, onStart skips fingerprint authentication and updateLastUnlockMethod records
     * nothing.
     */
    public static final String EXTRA_DISABLE_FINGERPRINT = "extra_disable_fingerprint";
    // endregion constants


    // region fields
    private Intent origin;
    private boolean disableFingerprint = false;
    // endregion fields


    // region Activity lifecycle
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Injection runs before super.onCreate so injected fields such as lockManager are already
        // set when the parent's onCreate runs.
        Authy.getDiComponent(this).inject(this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.unlock_app_activity);
        // Resizing the window keeps the PIN input above the soft keyboard that onResume opens.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        setTitle(R.string.unlock_app_title_unlock_the_app);

        // May be null if the activity was started without the factory intent; closeActivity
        // handles that case.
        origin = getIntent().getParcelableExtra(EXTRA_ORIGIN_INTENT);
        disableFingerprint = getIntent().getBooleanExtra(EXTRA_DISABLE_FINGERPRINT, false);

        getSupportActionBar().setDisplayHomeAsUpEnabled(getIntent().getBooleanExtra(EXTRA_ENABLE_UP_NAVIGATION, true));
    }

    @Subscribe
    public void onTimeSyncSuccessful(TimeSyncService.TimeSyncSuccessful tst) {
        super.onTimeSyncSuccessful();
    }

    @Subscribe
    public void onTimeSyncFailed(TimeSyncService.TimeSyncFailed tst) {
        super.onTimeSyncFailed();
    }

    @Override
    protected void onResume() {
        super.onResume();
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // The keyboard is requested for the hidden PIN field on each resume, so it reappears after
        // returning from the background.
        imm.showSoftInput(findViewById(R.id.pinHidden), 0);
    }

    @Override
    protected void onPause() {
        super.onPause();
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // Uses the visible PIN view's window token to close the keyboard when the screen is
        // paused.
        imm.hideSoftInputFromWindow(getPinView().getWindowToken(), 0);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // All three conditions must hold: fingerprint is enabled, the hardware is supported and
        // has enrolled prints, and the caller did not pass EXTRA_DISABLE_FINGERPRINT.
        if (lockManager.isFingerPrintEnabledAndSupportedWithFingerprintsEnrolled() && !disableFingerprint) {
            // Both callbacks return null because the lock manager takes value-returning function
            // types. On success the order matches verifyPin: record the method, set the result,
            // close.
            lockManager.startFingerprintAuthentication(this, () -> {
                updateLastUnlockMethod(UnlockMethod.fingerprint);
                setResult(RESULT_OK);
                closeActivity();
                return null;
            }, errorCode -> {
                // error codes reported by the lock manager
                switch (errorCode) {
                    // Lockout and unexpected errors use the warning style, the other mapped codes
                    // use the error style, and the default branch ignores unknown codes.
                    case ConcreteAppProtectionRepository.HARDWARE_UNAVAILABLE:
                        showBiometricError(getText(R.string.biometrics_hardware_unavailable_error), TwilioSnackbarOption.ERROR);
                        break;
                    case ConcreteAppProtectionRepository.LOCKOUT:
                        showBiometricError(getText(R.string.biometrics_lockout_error), TwilioSnackbarOption.WARNING);
                        break;
                    case ConcreteAppProtectionRepository.LOCKOUT_PERMANENT:
                        showBiometricError(getText(R.string.biometrics_lockout_permanent_error), TwilioSnackbarOption.ERROR);
                        break;
                    case ConcreteAppProtectionRepository.TIMEOUT:
                        showBiometricError(getText(R.string.biometrics_timeout_error), TwilioSnackbarOption.ERROR);
                        break;
                    // For an invalidated key the user gets a dialog that names the settings screen
                    // instead of a snackbar. commitAllowingStateLoss avoids the
                    // IllegalStateException a plain commit throws if the callback arrives after
                    // state is saved.
                    case ConcreteAppProtectionRepository.KEY_INVALIDATED: {
                        String message =
                                getString(
                                        R.string.biometrics_invalidated_message,
                                        getString(R.string.menu_settings)
                                );
                        DefaultDialog dialog = DefaultDialog.Companion.newInstance(
                                getText(R.string.biometrics_invalidated_title),
                                message,
                                getText(R.string.dialogs_ok),
                                null
                        );
                        getSupportFragmentManager()
                                .beginTransaction()
                                .add(dialog, DefaultDialog.class.toString())
                                .commitAllowingStateLoss();
                        break;
                    }
                    case ConcreteAppProtectionRepository.UNEXPECTED:
                        showBiometricError(getText(R.string.biometrics_unexpected_error), TwilioSnackbarOption.WARNING);
                        break;
                    case ConcreteAppProtectionRepository.SENSOR:
                        showBiometricError(getText(R.string.biometrics_sensor_error), TwilioSnackbarOption.ERROR);
                        break;
                    case ConcreteAppProtectionRepository.VENDOR:
                        showBiometricError(getText(R.string.biometrics_vendor_error), TwilioSnackbarOption.ERROR);
                        break;
                    case ConcreteAppProtectionRepository.STORAGE:
                        showBiometricError(getText(R.string.biometrics_storage_error), TwilioSnackbarOption.ERROR);
                        break;
                    default:
                        break;
                }
                return null;
            });
        }
    }

    // region biometric
    private void showBiometricError(CharSequence errorString, TwilioSnackbarOption snackbarStyle) {
        // Attaching to the decor view's root lets the snackbar appear regardless of the content
        // layout.
        TwilioSnackbar.Companion
                .make(getWindow().getDecorView().getRootView(), errorString, 0, snackbarStyle)
                .show();
    }
    // endregion biometric

    @Override
    public void onBackPressed() {
        // Without the up-navigation extra, back goes to the home screen and this activity is not
        // finished, so the origin stays hidden behind the lock.
        if (getIntent().getBooleanExtra(EXTRA_ENABLE_UP_NAVIGATION, false)) {
            super.onBackPressed();
        } else {
            Intent startMain = new Intent(Intent.ACTION_MAIN);
            startMain.addCategory(Intent.CATEGORY_HOME);
            startMain.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(startMain);
        }
    }

    @Override
    public void finish() {
        super.finish();
        // The animation override follows super.finish(), so every close path, including
        // closeActivity, uses the same transition.
        overridePendingTransition(R.anim.fade_in_up, R.anim.fade_in_up);
    }
    // endregion Activity lifecycle


    // region ui events
    @Override
    public boolean verifyPin(String pin) {
        // The parent performs the PIN check. Only a match sets the result, records the method and
        // closes; a mismatch returns false and leaves the screen open.
        if (super.verifyPin(pin)) {
            setResult(RESULT_OK);
            updateLastUnlockMethod(UnlockMethod.pin);
            closeActivity();
            Logger.log("Successful attempt to unlock screen...");
            return true;
        }
        return false;
    }
    // endregion ui events


    public void closeActivity() {
        // Both branches finish. The origin intent is only logged, and callers receive RESULT_OK
        // through onActivityResult.
        if (origin != null) {
            Log.d("Navigate up to " + LogHelper.getDescriptiveIntentString(origin));
            finish();
        } else {
            Log.d("Origin Intent == null calling finish()");
            finish();
        }
    }

    public Intent getOrigin() {
        return origin;
    }


    /**
     * Defaults to enabling up navigation, so back returns to the caller.
     */
    public static Intent getIntent(Activity currentActivity) {
        return getIntent(currentActivity, true);
    }

    public static Intent getIntent(Activity currentActivity, boolean enableUpNavigation) {
        // The caller's current intent becomes the origin, which the new activity exposes through
        // getOrigin.
        Intent origin = currentActivity.getIntent();
        Intent intent = new Intent(currentActivity, PinActivity.class);
        intent.putExtra(EXTRA_ORIGIN_INTENT, origin);
        intent.putExtra(EXTRA_ENABLE_UP_NAVIGATION, enableUpNavigation);
        return intent;
    }


    // region implementations
    @Override
    public InputPinView getPinView() {
        // This is the visible PIN view, distinct from the hidden field (R.id.pinHidden) that
        // onResume focuses for keyboard input.
        return findViewById(R.id.pin);
    }

    private void updateLastUnlockMethod(UnlockMethod method) {
        // With fingerprint disabled by the extra, even a successful PIN unlock is not stored as
        // the last unlock method.
        if(!disableFingerprint) {
            lockManager.lastUnlockMethod(method);
        }
    }


    @Override
    public boolean canRunSyncTask() {
        // Always allows the parent's sync task to run from this screen.
        return true;
    }
    // endregion implementations
}
