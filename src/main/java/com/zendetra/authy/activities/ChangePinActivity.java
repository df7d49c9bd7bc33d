/*
 * Runs the PIN setup and change screen as a three-step state machine: when a PIN already exists
 * the user first re-enters it, then types a new PIN, then repeats it to confirm. Every PIN the
 * user types arrives in verifyPin, which routes it by the current step, advances the step, and
 * then refreshes the PIN length and the labels so the view matches the new step. A confirmed PIN
 * is stored through lockManager, sometimes followed by a biometric check, and the screen then
 * finishes with RESULT_OK and launches the exit intent it was started with. The static factories
 * and the Builder produce the launch intents, whose extras control up navigation, title, rationale
 * and sync behaviour.
 */
package com.zendetra.authy.activities;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import com.zendetra.authy.Authy;
import com.zendetra.authy.R;
import com.zendetra.authy.app_protection.BiometricHelper;
import com.zendetra.authy.models.analytics.AnalyticsController;
import com.zendetra.authy.models.analytics.events.EventFactory;
import com.zendetra.authy.models.analytics.events.EventType;
import com.zendetra.authy.models.analytics.events.ProtectionPinEvent;
import com.zendetra.authy.services.TimeSyncService;
import com.zendetra.authy.ui.InputPinView;
import com.zendetra.authy.ui.dialogs.DefaultDialog;
import com.zendetra.authy.util.DialogHelper;
import com.zendetra.authy.util.Logger;
import com.squareup.otto.Subscribe;

import javax.inject.Inject;

public class ChangePinActivity extends PinParentActivity {

    //onActivityResult. due to call startActivityForResult, then we will use this constant as a request code.
    public static int REQUEST_CODE = 1;

    //Extras
    private static final String EXTRA_EXIT_INTENT = "exit_intent";
    /**
     * Extra keys written by Builder.create and read back in onCreate, canRunSyncTask and
     * finishActivity.
     */
    private static final String EXTRA_ENABLE_UP_NAVIGATION = "enable_up_navigation";
    private static final String EXTRA_SHOW_TITLE = "show_title";
    private static final String EXTRA_SHOW_PIN_RATIONALE = "show_pin_rationale";
    private static final String EXTRA_CAN_RUN_SYNC_TASK = "can_run_sync_task";

    /**
     * Built in onCreate with the expected PIN length in its message, shown only after the old PIN
     * is accepted while a migration is pending, and dismissed in onPause.
     */
    protected AlertDialog migrateDialog;

    //Logic
    private enum Step {
        CHECK_PREVIOUS_PIN,
        ENTER_NEW_PIN,
        CONFIRM_NEW_PIN
    }

    /**
     * Current position in the flow: set provisionally in onCreate, reset in onResume from whether
     * a PIN is configured, and advanced by verifyPin.
     */
    private Step step;
    /**
     * First entry of the new PIN, held until the confirmation step compares against it; empty
     * until the ENTER_NEW_PIN step receives input.
     */
    private String enteredPin;

    /**
     * Package-visible rather than private because ChangePinActivity_MembersInjector assigns it
     * directly.
     */
    @Inject
    AnalyticsController analyticsController;

    //region Life cycle
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Injection runs before super.onCreate and before lockManager is used below to build the
        // migration dialog.
        Authy.getDiComponent(this).inject(this);
        this.setTitle(R.string.change_pin_title_set_pin);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.change_pin_activity);
        // Provisional step only; onResume replaces it based on whether a PIN is already
        // configured.
        step = Step.ENTER_NEW_PIN;
        enteredPin = "";
        ((TextView) findViewById(R.id.setupPinMotivationMessage)).setText(getString(R.string.change_pin_rationale_message, getString(R.string.app_name)));
        migrateDialog = DialogHelper.getSimpleDialog(R.string.migrate_pin_title, String.format(getString(R.string.migrate_pin_message), lockManager.getExpectedPinLength()), this);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);

        Intent intent = getIntent();
        // Extras are read only when present. Builder.create always writes all five, so intents
        // from the factories take this branch, and unset Builder flags arrive as false rather than
        // falling back to the defaults used here.
        if(intent.getExtras() != null){
            getSupportActionBar().setDisplayHomeAsUpEnabled(intent.getBooleanExtra(EXTRA_ENABLE_UP_NAVIGATION, true));
            boolean shouldShowTitle = intent.getBooleanExtra(EXTRA_SHOW_TITLE, false);
            findViewById(R.id.enterPinTitle).setVisibility(shouldShowTitle ? View.VISIBLE : View.GONE);
            boolean shouldShowRationale = intent.getBooleanExtra(EXTRA_SHOW_PIN_RATIONALE, false);
            findViewById(R.id.protectionPinRationaleContainer).setVisibility(shouldShowRationale ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // A configured lock means the existing PIN must be re-entered first; otherwise the flow
        // starts directly at entering a new PIN.
        if (lockManager.isConfigured()) {
            step = Step.CHECK_PREVIOUS_PIN;
        }
        else {
            step = Step.ENTER_NEW_PIN;
        }
        updatePinLength();
        updateLabelsAccordingToStep();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Closes the migration dialog when the activity leaves the foreground, so it is not left
        // showing over a paused screen.
        if (migrateDialog != null && migrateDialog.isShowing())
            migrateDialog.dismiss();
    }
    //endregion

    @Subscribe
    public void onTimeSyncSuccessful(TimeSyncService.TimeSyncSuccessful event) {
        // Otto delivers the time-sync results here; both handlers just forward them to the
        // parent's handling.
        super.onTimeSyncSuccessful();
    }

    @Subscribe
    public void onTimeSyncFailed(TimeSyncService.TimeSyncFailed event) {
        super.onTimeSyncFailed();
    }

    //region Interface implementation
    @Override
    public boolean verifyPin(String pin) {
        // Routes the PIN by step. For a configured lock: a correct old PIN moves
        // CHECK_PREVIOUS_PIN to ENTER_NEW_PIN, while a wrong one leaves the step unchanged. The
        // next entry is stored and moves the step to CONFIRM_NEW_PIN. A repeat that does not match
        // shows a toast and returns to ENTER_NEW_PIN.
        Logger.log("VALIDATE PIN");
        switch (step) {
            case CHECK_PREVIOUS_PIN:
                //CHECK: here is where we check if we are migrating from code protection to pin protection
                validateCurrentPin(pin);
                break;
            case ENTER_NEW_PIN:
                onNewPinEntered(pin);
                break;
            case CONFIRM_NEW_PIN:
                boolean waitingForBiometrics = canUpdatePin(pin);
                // canUpdatePin returns true once a matching PIN has been saved, whether the screen
                // is finishing or waiting for biometrics; in that case the refresh below is
                // skipped and true is returned.
                if (waitingForBiometrics) return true;
                break;
            default:
                break;
        }
        // Refreshed after every step change so the pin view length and the labels match the new
        // step.
        updatePinLength();
        updateLabelsAccordingToStep();
        return false;
    }

    @Override
    public boolean canRunSyncTask() {
        Intent intent = getIntent();
        // Defaults to true when the extra is absent, for example when the activity is launched
        // without the Builder.
        return intent.getBooleanExtra(EXTRA_CAN_RUN_SYNC_TASK, true);
    }

    /**
     * Intent for migrating an existing PIN: no up navigation, no title, sync allowed, and the
     * rationale hidden by the Builder default.
     */
    public static Intent getMigratePinIntent(Context context, Intent exitIntent){
        return new ChangePinActivity.Builder()
                .setEnableUpNavigation(false)
                .setExitIntent(exitIntent)
                .setShowTitle(false)
                .setCanRunSyncTask(true)
                .create(context);
    }

    /**
     * Intent for forcing creation of a first PIN: no up navigation, title shown, sync task
     * disabled.
     */
    public static Intent getForcePinCreationIntent(Context context, Intent exitIntent){
        return new ChangePinActivity.Builder()
                .setEnableUpNavigation(false)
                .setExitIntent(exitIntent)
                .setCanRunSyncTask(false)
                .setShowTitle(true)
                .create(context);
    }

    /**
     * Intent for a change the user starts, with the rationale visible. Up navigation and the title
     * stay at the Builder default of false, and create still writes them as extras.
     */
    public static Intent getChangePinIntent(Context context, Intent exitIntent){
        return new Builder()
                .setShowPinRationale(true)
                .setExitIntent(exitIntent)
                .setCanRunSyncTask(true)
                .create(context);
    }

    private void validateCurrentPin(String enteredPin) {
        // Checks the old PIN through the parent's verification; on failure the step stays
        // CHECK_PREVIOUS_PIN, so the user enters it again.
        if(super.verifyPin(enteredPin)) {
            showMigrationMessageIfNeeded();
            step = Step.ENTER_NEW_PIN;
        }
    }

    private void onNewPinEntered(String newPin) {
        // No validation happens here; this entry is only compared during the confirmation step.
        enteredPin = newPin;
        step = Step.CONFIRM_NEW_PIN;
    }

    private boolean canUpdatePin(String newPinConfirmation) {
        // A mismatch sends the flow back to ENTER_NEW_PIN, so both values must be typed again.
        if (!newPinConfirmation.equals(enteredPin)) {
            setValidationMessage(getString(R.string.change_pin_validation_pins_did_not_match));
            step = Step.ENTER_NEW_PIN;
            return false;
        }

        // Both flags are read before setPin, so the analytics events describe the state before the
        // new PIN was stored.
        boolean isNewPin = !lockManager.isConfigured();
        boolean needsPinMigration = lockManager.needsPinMigration();
        lockManager.setPin(newPinConfirmation);

        // When biometrics must be verified, finishing waits for the biometric callbacks; otherwise
        // the events are sent and the screen finishes at once. Either way, true is returned.
        if(lockManager.shouldVerifyBiometrics()){
            verifyBiometrics();
        }else{
            sendEvents(isNewPin, needsPinMigration);
            finishActivity();
        }
        return true;
    }

    private void verifyBiometrics(){
        // Fingerprint is disabled, then enabled again in VERIFY mode. Success finishes the screen,
        // and an error shows a dialog whose callback also finishes it, so both outcomes end in
        // finishActivity.
        lockManager.disableFingerprint();
        lockManager.enableFingerprint(this, BiometricHelper.BiometricType.VERIFY, () -> {
            finishActivity();
            return null;
        }, (fingerprintError) -> {
            DefaultDialog dialog = DefaultDialog.Companion.newInstance(getText(R.string.biometrics_disabled), getText(R.string.biometrics_disabled_description), getText(R.string.dialogs_ok), null);
            dialog.setCallback(this::finishActivity);
            // commitAllowingStateLoss lets the dialog be added even if the activity state has
            // already been saved when the error arrives.
            getSupportFragmentManager().beginTransaction()
                    .add(dialog, DefaultDialog.class.toString())
                    .commitAllowingStateLoss();
            return null;
        });
    }

    private void finishActivity() {
        // The result is set before finish so a caller that started this screen for a result
        // receives RESULT_OK. The exit intent, if one was supplied, is started after finish, which
        // does not stop this method.
        setResult(Activity.RESULT_OK);
        finish();
        Intent exitIntent = getIntent().getParcelableExtra(EXTRA_EXIT_INTENT);
        if(exitIntent != null) {
            startActivity(exitIntent);
        }
    }

    /**
     * A new PIN sends PROTECTION_PIN_ENABLE. A changed PIN sends PROTECTION_PIN_CHANGE and, if a
     * migration was pending, also PROTECTION_PIN_MIGRATION_FINISHED, so a migration produces two
     * events.
     */
    private void sendEvents(boolean isNewPin, boolean needsPinMigration) {
        //Analytics
        if (isNewPin) {
            ProtectionPinEvent protectionEvent = (ProtectionPinEvent) EventFactory.createEvent(EventType.PROTECTION_PIN_ENABLE);
            analyticsController.sendProtectionPinEvent(protectionEvent);
        } else {
            ProtectionPinEvent protectionEvent = (ProtectionPinEvent) EventFactory.createEvent(EventType.PROTECTION_PIN_CHANGE);
            analyticsController.sendProtectionPinEvent(protectionEvent);
            if (needsPinMigration) {
                protectionEvent = (ProtectionPinEvent) EventFactory.createEvent(EventType.PROTECTION_PIN_MIGRATION_FINISHED);
                analyticsController.sendProtectionPinEvent(protectionEvent);
            }
        }
    }

    private void showMigrationMessageIfNeeded() {
        // Runs after the old PIN is accepted: it records that a migration started and shows
        // migrateDialog, which states the expected PIN length.
        if (lockManager.needsPinMigration()) {
            ProtectionPinEvent protectionEvent = (ProtectionPinEvent) EventFactory.createEvent(EventType.PROTECTION_PIN_MIGRATION_STARTED);
            analyticsController.sendProtectionPinEvent(protectionEvent);
            migrateDialog.show();
        }
    }

    private void setValidationMessage(String message) {
        Toast toast = Toast.makeText(this, message, Toast.LENGTH_SHORT);
        // Places the toast near the top, centred horizontally and offset 80 pixels down.
        toast.setGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL, 0, 80);
        toast.show();
    }

    private void updateLabelsAccordingToStep() {
        TextView enterPinLabel = findViewById(R.id.enterPinLabel);
        switch (step) {
            case CHECK_PREVIOUS_PIN:
                updateValidateCurrentPinLabels(enterPinLabel);
                break;
            case ENTER_NEW_PIN:
                updateEnterNewPinLabels(enterPinLabel);
                break;
            case CONFIRM_NEW_PIN:
                updateConfirmNewPinLabels(enterPinLabel);
                break;
            default:
                break;
        }
    }

    private void updateEnterNewPinLabels(TextView enterPinLabel) {
        enterPinLabel.setText(getString(R.string.change_pin_msg_enter_new_pin));
        setTitle(R.string.change_pin_title_set_pin);
    }

    private void updateConfirmNewPinLabels(TextView enterPinLabel) {
        enterPinLabel.setText(getString(R.string.change_pin_msg_re_enter_new_pin));
        setTitle(R.string.change_pin_title_set_pin);
    }

    private void updateValidateCurrentPinLabels(TextView enterPinLabel) {
        // During a migration, entering the old PIN is worded as unlocking the app rather than as
        // entering the old PIN.
        if(lockManager.needsPinMigration()){
            enterPinLabel.setText(R.string.unlock_app_enter_pin);
            setTitle(R.string.unlock_app_title_unlock_the_app);
        }else{
            enterPinLabel.setText(R.string.change_pin_msg_enter_old_pin);
            setTitle(R.string.change_pin_title_set_pin);
        }
    }

    private void updatePinLength() {
        // The old PIN is typed at its stored length and new PINs at the expected length. For
        // example, with a stored 4-digit PIN and an expected length of 6, the check step offers 4
        // positions and the later steps offer 6.
        if(step == Step.CHECK_PREVIOUS_PIN) {
            inputPinView.setPinLength(lockManager.getPinLength());
        }else {
            inputPinView.setPinLength(lockManager.getExpectedPinLength());
        }
    }

    @Override
    public InputPinView getPinView() {
        // Parent hook that supplies the pin input view from this layout.
        return findViewById(R.id.pin);
    }

    /**
     * Collects launch options. Every unset boolean is false and the exit intent is null, and
     * create writes all of them as extras.
     */
    public static class Builder {

        private boolean canRunSyncTask;
        private Intent exitIntent;
        private boolean enableUpNavigation;
        private boolean showTitle;
        private boolean showPinRationale;

        public Builder setCanRunSyncTask(boolean canRunSyncTask){
            this.canRunSyncTask = canRunSyncTask;
            return this;
        }

        public Builder setExitIntent(Intent exitIntent){
            this.exitIntent = exitIntent;
            return this;
        }

        public Builder setEnableUpNavigation(boolean enableUpNavigation){
            this.enableUpNavigation = enableUpNavigation;
            return this;
        }

        public Builder setShowTitle(boolean showTitle){
            this.showTitle = showTitle;
            return this;
        }

        public Builder setShowPinRationale(boolean showPinRationale){
            this.showPinRationale = showPinRationale;
            return this;
        }

        public Intent create(Context context){
            Intent intent = new Intent(context, ChangePinActivity.class);
            // A null exit intent is still written; finishActivity reads it back as null and starts
            // nothing.
            intent.putExtra(EXTRA_EXIT_INTENT, exitIntent);
            intent.putExtra(EXTRA_ENABLE_UP_NAVIGATION, enableUpNavigation);
            intent.putExtra(EXTRA_SHOW_TITLE, showTitle);
            intent.putExtra(EXTRA_SHOW_PIN_RATIONALE, showPinRationale);
            intent.putExtra(EXTRA_CAN_RUN_SYNC_TASK, canRunSyncTask);
            return intent;
        }
    }

    // endregion
}
