/*
 * Screen for turning the app's protection PIN and fingerprint unlock on and off and for changing
 * the PIN. Dependencies are injected in onCreate, and onResume then rebuilds the switches from
 * LockManager through updateView and updateFingerprintRelatedViews. A switch change either acts at
 * once or starts PinActivity or ChangePinActivity for a result. onActivityResult completes a
 * PinActivity-confirmed action only on RESULT_OK, by calling disableProtectionPin or
 * toggleFingerprintSupport. Each change that takes effect also sends a ProtectionPinEvent through
 * AnalyticsController.
 */
package com.zendetra.authy.activities.settings;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zendetra.authy.Authy;
import com.zendetra.authy.R;
import com.zendetra.authy.activities.BaseActivity;
import com.zendetra.authy.activities.ChangePinActivity;
import com.zendetra.authy.activities.PinActivity;
import com.zendetra.authy.app_protection.BiometricHelper;
import com.zendetra.authy.app_protection.LockManager;
import com.zendetra.authy.app_protection.repository.ConcreteAppProtectionRepository;
import com.zendetra.authy.models.analytics.AnalyticsController;
import com.zendetra.authy.models.analytics.events.EventFactory;
import com.zendetra.authy.models.analytics.events.EventType;
import com.zendetra.authy.models.analytics.events.ProtectionPinEvent;
import com.zendetra.authy.ui.dialogs.FingerprintMissingDialog;
import com.zendetra.authy.ui.snackbar.TwilioSnackbar;
import com.zendetra.authy.ui.snackbar.TwilioSnackbarOption;

import javax.inject.Inject;

public class ProtectionPinConfigActivity extends BaseActivity {
    /**
     * Set by ProtectionPinConfigActivity_MembersInjector when onCreate calls inject. Every switch
     * and button state on this screen is read from it.
     */
    @Inject
    LockManager lockManager;

    @Inject
    AnalyticsController analyticsController;

    /**
     * Protection PIN switch; updateView rewrites its checked state from lockManager on each call.
     */
    @BindView(R.id.toggleProtectionPin) SwitchCompat togglePinButton;

    @BindView(R.id.toggleFingerprint) SwitchCompat toggleFingerprint;
    /**
     * Holds the fingerprint switch; it is hidden when no PIN is configured or when fingerprint is
     * not supported.
     */
    @BindView(R.id.fingerPrintConfigContainer) View fingerPrintConfigContainer;

    @BindView(R.id.changePinButton) View changePinButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Injection comes first so lockManager and analyticsController are set before the
        // analytics call and the views that read them.
        Authy.getDiComponent(this).inject(this);

        setTitle(R.string.protection_pin_config_title);

        super.onCreate(savedInstanceState);

        setContentView(R.layout.protection_pin_config);
        ButterKnife.bind(this);

        // Sent from onCreate, so it fires once per activity creation, and again if the activity is
        // recreated.
        ProtectionPinEvent viewEnterEvent = (ProtectionPinEvent) EventFactory.createEvent(EventType.PROTECTION_PIN_VIEW_ENTER);
        analyticsController.sendProtectionPinEvent(viewEnterEvent);

        // Same view as changePinButton. A tap opens ChangePinActivity with
        // ChangePinActivity.REQUEST_CODE; onActivityResult has no branch for that code, and the
        // new state is picked up when onResume calls updateView.
        findViewById(R.id.changePinButton).setOnClickListener(this::goToChangePinScreen);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // onActivityResult runs before onResume, so when the user comes back from a PIN screen, a
        // switch flipped but not confirmed snaps back to what lockManager reports.
        updateView();
    }

    protected void updateView() {
        // The listener is detached around setChecked so that restoring the stored state does not
        // call toggleProtectionPin and start a PIN screen.
        togglePinButton.setOnCheckedChangeListener(null);
        togglePinButton.setChecked(lockManager.isConfigured());
        // The lambda ignores the new value and reads isChecked from the switch itself.
        togglePinButton.setOnCheckedChangeListener((compoundButton, b) -> toggleProtectionPin(togglePinButton));
        changePinButton.setEnabled(lockManager.isConfigured());

        if (!lockManager.isConfigured()) {
            findViewById(R.id.changePinButton).setVisibility(View.GONE);
            fingerPrintConfigContainer.setVisibility(View.GONE);
        } else {
            findViewById(R.id.changePinButton).setVisibility(View.VISIBLE);
            updateFingerprintRelatedViews();
        }

        // When the PIN is enforced, the switch is disabled and its label greyed so it cannot be
        // turned off here; the change-PIN button is left as set above.
        if (lockManager.enforceProtectionPin()) {
            togglePinButton.setEnabled(false);

            final TextView protectionPinView = findViewById(R.id.protectionPin);
            //noinspection deprecation
            protectionPinView.setTextColor(getResources().getColor(R.color.grayish_text_view));
        }
    }

    /**
     * Four cases. On with no PIN goes to ChangePinActivity to create one. On with a PIN already
     * set does nothing. Off with a PIN asks PinActivity to confirm before disabling. Off with no
     * PIN resets at once.
     */
    public void toggleProtectionPin(SwitchCompat toggleProtectionPin) {
        if (toggleProtectionPin.isChecked()) {
            if (!lockManager.isConfigured())
                goToChangePinScreen(toggleProtectionPin);

        } else {
            if (lockManager.isConfigured()) {
                Intent intent = new Intent(this, PinActivity.class);
                intent.putExtra("extra_disable_fingerprint", true);

                // Request code DISABLE_REQUEST_ID is matched in onActivityResult. The PIN is reset
                // only on RESULT_OK.
                startActivityForResult(intent, PinActivity.DISABLE_REQUEST_ID);

            } else {
                disableProtectionPin();
            }
        }
    }

    public void goToChangePinScreen(View v) {
        startActivityForResult(new Intent(this, ChangePinActivity.class), ChangePinActivity.REQUEST_CODE);
    }

    /**
     * Clears the PIN in lockManager and logs a disable event. It is reached only after PinActivity
     * returns RESULT_OK, or when no PIN was configured.
     */
    private void disableProtectionPin() {
        lockManager.resetPin();

        ProtectionPinEvent disablePinEvent = (ProtectionPinEvent) EventFactory.createEvent(EventType.PROTECTION_PIN_DISABLE);
        analyticsController.sendProtectionPinEvent(disablePinEvent);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == PinActivity.DISABLE_REQUEST_ID && resultCode == Activity.RESULT_OK)
            disableProtectionPin();

        // ENABLE_FINGERPRINT_PREFERENCE comes from the fingerprint switch being turned on.
        // Fingerprint state changes only after the PIN is confirmed.
        if (requestCode == PinActivity.ENABLE_FINGERPRINT_PREFERENCE && resultCode == Activity.RESULT_OK)
            toggleFingerprintSupport();
    }

    /**
     * Shows the fingerprint switch only when lockManager reports fingerprint support. Its checked
     * state comes from isFingerPrintEnabledAndSupportedWithFingerprintsEnrolled.
     */
    private void updateFingerprintRelatedViews() {
        if (!lockManager.isFingerprintSupported()) {
            fingerPrintConfigContainer.setVisibility(View.GONE);
            return;
        }

        fingerPrintConfigContainer.setVisibility(View.VISIBLE);
        // Detached for the same reason as in updateView: setting the stored state must not start
        // PinActivity or change fingerprint support.
        toggleFingerprint.setOnCheckedChangeListener(null);
        toggleFingerprint.setChecked(lockManager.isFingerPrintEnabledAndSupportedWithFingerprintsEnrolled());
        // Turning fingerprint on needs PIN confirmation first, using
        // ENABLE_FINGERPRINT_PREFERENCE. Turning it off acts at once.
        toggleFingerprint.setOnCheckedChangeListener((compoundButton, b) -> {
            if (b)
                startActivityForResult(PinActivity.getIntent(this), PinActivity.ENABLE_FINGERPRINT_PREFERENCE);
            else
                toggleFingerprintSupport();
        });
    }

    /**
     * Acts on the current lockManager state, not on the switch. If fingerprint is off and none is
     * enrolled, it shows FingerprintMissingDialog. If fingerprint is on, it disables it at once
     * and logs the change. Otherwise it starts the biometric enable flow.
     */
    private void toggleFingerprintSupport() {
        if (!lockManager.isFingerprintEnabled() && !lockManager.hasEnrolledFingerprint()) {
            FingerprintMissingDialog dialog = new FingerprintMissingDialog();
            dialog.show(this.getSupportFragmentManager(), FingerprintMissingDialog.class.getName());

        } else if (lockManager.isFingerprintEnabled()) {
            lockManager.disableFingerprint();

            ProtectionPinEvent disableFingerprintEvent = (ProtectionPinEvent) EventFactory.createEvent(EventType.PROTECTION_PIN_DISABLE_TOUCH_ID);
            analyticsController.sendProtectionPinEvent(disableFingerprintEvent);

        } else {
            // Both the success and failure callbacks call updateFingerprintRelatedViews so the
            // switch matches the outcome; only success logs an enable event.
            lockManager.enableFingerprint(this,
                    BiometricHelper.BiometricType.ENABLE,
                    () -> {
                        updateFingerprintRelatedViews();

                        ProtectionPinEvent enableFingerprintEvent = (ProtectionPinEvent) EventFactory.createEvent(EventType.PROTECTION_PIN_ENABLE_TOUCH_ID);
                        analyticsController.sendProtectionPinEvent(enableFingerprintEvent);

                        return null;
                    },
                    authError -> {
                        updateFingerprintRelatedViews();

                        // Lockout and unexpected errors show a warning snackbar, and the other
                        // listed codes show an error snackbar. Any other code shows nothing and
                        // only resets the switch.
                        switch(authError) {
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
                                //  No Snackbar message for other errors
                        }

                        return null;
                    }
            );
        }
    }

    /**
     * Shows the message in a TwilioSnackbar attached to the window's root view, styled by
     * snackbarOption.
     */
    private void showBiometricError(CharSequence message, TwilioSnackbarOption snackbarOption) {
        final int duration = 0;
        TwilioSnackbar.Companion.make(getWindow().getDecorView().getRootView(), message, duration, snackbarOption).show();
    }
}
