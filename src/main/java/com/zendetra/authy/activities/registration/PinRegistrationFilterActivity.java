/*
 * Registers the device from a tapped link whose path carries a phone number and a PIN. onCreate
 * skips to the tokens screen when the device is already registered and either no protection PIN is
 * enforced or one is already configured. Otherwise it parses and validates the link, then starts a
 * RegistrationProcess that this activity observes. Each state change reaches update(), which asks
 * for a protection PIN, finishes registration, or submits the parsed PIN once SMS or phone auth is
 * ready. Failures end in a dialog that either finishes this screen or restarts registration in
 * RegistrationActivity.
 */
package com.zendetra.authy.activities.registration;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.telephony.PhoneNumberUtils;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.zendetra.authy.Authy;
import com.zendetra.authy.R;
import com.zendetra.authy.activities.ChangePinActivity;
import com.zendetra.authy.activities.InitializationActivity;
import com.zendetra.authy.activities.TokensActivity;
import com.zendetra.authy.api.apis.RegistrationApi;
import com.zendetra.authy.app_protection.LockManager;
import com.zendetra.authy.models.MasterApp;
import com.zendetra.authy.models.RegistrationProcess;
import com.zendetra.authy.models.analytics.AnalyticsController;
import com.zendetra.authy.models.analytics.AnalyticsControllerImpl;
import com.zendetra.authy.models.analytics.events.EventFactory;
import com.zendetra.authy.models.analytics.events.EventType;
import com.zendetra.authy.models.analytics.events.RegistrationEvent;
import com.zendetra.authy.models.data.DeviceStatus;
import com.zendetra.authy.ui.dialogs.NetworkDialogFragment;
import com.zendetra.authy.ui.dialogs.ProgressDialogFragment;
import com.zendetra.authy.util.ActivityHelper;
import com.zendetra.authy.util.DialogHelper;
import com.zendetra.authy.util.Logger;

import java.util.Observable;
import java.util.Observer;

import javax.inject.Inject;

/***
 * This activity gets created whenever the user
 * clicks on the sms link.
 * It takes the phone number and pin from the link
 * and registers the device with them.
 */
public class PinRegistrationFilterActivity extends AppCompatActivity implements RegistrationProcess.Handler, Observer, NetworkDialogFragment.DialogCallback {

    /**
     * The whole PIN must be digits, because String.matches anchors the pattern to the full string:
     * "1234" passes, while "12a4" and "" fail.
     */
    public static final String PIN_PATTERN = "[\\d]+";
    protected RegistrationProcess registrationProcess;
    protected AlertDialog dialog;

    /**
     * Filled from the link path in onCreate and later handed to validatePin from update().
     */
    private String pin = "";
    private String phoneNumber = "";
    /**
     * True only between onResume and onPause; onError uses it to show the network dialog only
     * while this screen is in the foreground.
     */
    private boolean running;

    @Inject
    LockManager lockManager;
    @Inject
    MasterApp masterApp;

    /**
     * Shared with the RegistrationProcess and reused in update() for the registration-finished
     * event.
     */
    private AnalyticsController analyticsController;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityHelper.setApplicationContext(getApplication());
        // load all DI dependencies
        Authy.getDiComponent(getApplication()).inject(this);

        analyticsController = AnalyticsControllerImpl.get(getApplicationContext());

        // This activity implements RegistrationProcess.Handler, so the process's callbacks such as
        // onError and onIncorrectPin come back here.
        registrationProcess = new RegistrationProcess(
                this, this, analyticsController
        );
        // The observer must be in place before subscribeToUpdates, or the first state changes
        // would not reach update().
        registrationProcess.addObserver(this);

        // A registered device with no enforced protection PIN has nothing left to register.
        if (DeviceStatus.isDeviceRegistered(masterApp) && !lockManager.enforceProtectionPin()) {
            launchTokensActivity();
            finish();
            return;
        }

        // A registered device with an enforced and configured lock also skips ahead. A registered
        // device whose enforced lock is not yet configured falls through and runs the link
        // registration.
        if (DeviceStatus.isDeviceRegistered(masterApp) && lockManager.enforceProtectionPin() && lockManager.isConfigured()) {
            launchTokensActivity();
            finish();
            return;
        }
        ProgressDialogFragment.dismiss(getSupportFragmentManager());
        ProgressDialogFragment.show(getSupportFragmentManager());
        Logger.log("Register in process...");
        Uri data = getIntent().getData();

        Logger.log("Uri data from pin received");

        // Unlike the token-link handler, this path accepts only the oneidentity scheme, compared
        // without regard to case.
        if (data == null || data.getScheme() == null) {
            onIncorrectScheme();
            return;
        }

        if (!data.getScheme().equalsIgnoreCase("oneidentity") || data.getPath() == null) {
            onIncorrectScheme();
            return;
        }

        // path is expected as /<phone number>/<pin>
        String[] pathSegments = data.getPath().split("/");

        // Splitting "/15551234567/1234" on "/" gives ["", "15551234567", "1234"]. Index 0 is the
        // empty leading part, so at least three elements are needed, and any further segments are
        // ignored.
        if (pathSegments.length < 3) {
            onIncorrectScheme();
            return;
        }

        phoneNumber = pathSegments[1];
        pin = pathSegments[2];
        Logger.log("received pin");
        Logger.log("received phone number complete # " + phoneNumber);

        // A null listener makes the dialog's OK button finish the activity.
        if (!arePinAndNumberValids()) {
            showDialog(getString(R.string.registration_data_invalid), null);
            return;
        }

        // Registration continues asynchronously from here, with results arriving through update()
        // and the Handler callbacks.
        registrationProcess.subscribeToUpdates(phoneNumber, RegistrationApi.PinType.sms);

    }

    private void onIncorrectScheme() {
        Logger.log("The scheme used is incorrect or data was null");
        showDialog(getString(R.string.incorrect_scheme), null);
    }

    @Override
    protected void onPause() {
        super.onPause();
        running = false;
        // Saves the registration state on every pause, so it is written even when the screen is
        // only backgrounded.
        registrationProcess.save();
    }

    @Override
    protected void onResume() {
        super.onResume();
        running = true;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful result from the forced PIN creation advances the process. A cancelled
        // result leaves it waiting for a protection PIN.
        if (requestCode == ChangePinActivity.REQUEST_CODE) {
            if (resultCode == RESULT_OK) {
                registrationProcess.protectionPinSet();
            }
        }
    }

    @Override
    public void onDebugMessage(String message) {
    }

    private boolean arePinAndNumberValids() {
        if (!pin.matches(PIN_PATTERN)) {
            Logger.log("pin has an invalid pattern, ignoring pin registration.");
            return false;
        }

        // This rejects numbers that PhoneNumberUtils does not treat as global dialable strings.
        if (!PhoneNumberUtils.isGlobalPhoneNumber(phoneNumber)) {
            Logger.log("number # " + phoneNumber + " has an invalid pattern, ignoring pin registration.");
            return false;
        }
        return true;
    }

    private void launchTokensActivity() {
        Intent tokens = new Intent(this, TokensActivity.class);
        startActivity(tokens);
    }

    @Override
    public void onPhoneFormattingCompleted(Integer countryCode, String phone) {
    }

    /**
     * The progress dialog is dismissed whether or not the error dialog can be shown, and the
     * process always steps back. Dismissing the network dialog later triggers onDismiss.
     */
    @Override
    public void onError(Throwable error) {
        ProgressDialogFragment.dismiss(getSupportFragmentManager());
        if (running) {
            NetworkDialogFragment.show(getSupportFragmentManager(), error, this);
        }
        registrationProcess.goBack();
    }

    @Override
    public void onDismiss() {
        startRegistrationActivity();
    }

    /**
     * CLEAR_TOP and NEW_TASK restart registration with a clean stack, and finish() removes this
     * screen.
     */
    private void startRegistrationActivity() {
        Intent intent = new Intent(this, RegistrationActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
        finish();
    }

    @Override
    public void onIncorrectPin() {
        // Confirming this dialog sends the user to the manual registration flow instead of just
        // closing the screen.
        showDialog(getString(R.string.register_need_internet_connection), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                startRegistrationActivity();
            }
        });
    }

    private void showDialog(String message, DialogInterface.OnClickListener listener) {
        DialogInterface.OnClickListener ok = listener == null ? new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                finish();
            }
        } : listener;
        // The dialog is kept in a field. The progress dialog is dismissed only after this dialog
        // is shown.
        dialog = DialogHelper.getSimpleDialog(
                getString(R.string.dialog_network_error_title),
                message,
                this,
                getString(R.string.ok),
                ok,
                null,
                null,
                false
        );
        dialog.show();
        ProgressDialogFragment.dismiss(getSupportFragmentManager());
    }

    @Override
    public void update(Observable observable, Object data) {
        // The checks run in this order: a pending protection PIN comes first, then success, then
        // readiness to validate. A state that matches none of them does nothing.
        if (registrationProcess.isWaitingForProtectionPin()) {
            startActivityForResult(
                    ChangePinActivity.getForcePinCreationIntent(this, null),
                    ChangePinActivity.REQUEST_CODE
            );
        } else if (registrationProcess.isRegistrationSuccessful()) {
            // The finish event records the verification method, the country code and whether the
            // user is new before the app moves to initialization.
            RegistrationEvent registrationEvent = (RegistrationEvent) EventFactory.createEvent(EventType.REGISTRATION_FINISH);
            registrationEvent.setVerificationMethod(registrationProcess.getVerificationMethod());
            registrationEvent.setCountryCode(registrationProcess.getCountryCode());
            registrationEvent.setIsNew(registrationProcess.isNewUser());
            analyticsController.sendRegistrationEvent(registrationEvent);
            ProgressDialogFragment.dismiss(getSupportFragmentManager());
            Intent initialization = InitializationActivity.getIntent(getApplicationContext());
            initialization.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            initialization.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(initialization);
            finish();
        } else if (registrationProcess.isPhoneAuthReady() || registrationProcess.isSMSAuthReady()) {
            // Submits the PIN parsed from the link, so no user input is needed for this step.
            registrationProcess.validatePin(pin);
        }
    }
}
