/*
 * Shows one registration step at a time and leaves the flow itself to RegistrationProcess. Click
 * handlers pass input to the process and disable the button that fired. The process, given this
 * activity as handler and observer, then reports back, and render redraws the views for the
 * current step and re-enables the buttons. The protection PIN step hands off to a PIN creation
 * screen whose OK result is passed back. The done step logs a finish event and starts
 * initialization. The process state is saved whenever the screen pauses.
 */
package com.zendetra.authy.activities.registration;

import android.content.Intent;
import android.os.Bundle;
import android.telephony.PhoneNumberUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.zendetra.authy.Authy;
import com.zendetra.authy.R;
import com.zendetra.authy.activities.ChangePinActivity;
import com.zendetra.authy.activities.InitializationActivity;
import com.zendetra.authy.api.apis.RegistrationApi;
import com.zendetra.authy.feature_flags.FeatureFlagTestFetcher;
import com.zendetra.authy.feature_flags.repository.FeatureFlagRepository;
import com.zendetra.authy.models.MasterApp;
import com.zendetra.authy.models.RegistrationProcess;
import com.zendetra.authy.models.analytics.AnalyticsController;
import com.zendetra.authy.models.analytics.events.EventFactory;
import com.zendetra.authy.models.analytics.events.EventType;
import com.zendetra.authy.models.analytics.events.RegistrationEvent;
import com.zendetra.authy.models.analytics.firebase.FirebaseAnalyticsController;
import com.zendetra.authy.ui.dialogs.NetworkErrorDialog;
import com.zendetra.authy.ui.viewholders.registration.EnterRegistrationPinViewHolder;
import com.zendetra.authy.util.EmailHelper;

import java.util.Observable;
import java.util.Observer;

import javax.inject.Inject;

/**
 * The older registration screen (used while the new registration flag is off): phone number,
 * e-mail for a new user, SMS or call, then the code; RegistrationProcess does the work.
 */
public class RegistrationActivity extends AppCompatActivity implements RegistrationProcess.Handler, Observer,
        EnterRegistrationPinViewHolder.PinHandler {

    /**
     * Read in onCreate to build the process and in render's DONE case for the finish event; like
     * the other injected fields it must not be private, since the injector writes it directly.
     */
    @Inject
    AnalyticsController analyticsController;
    @Inject
    MasterApp masterApp;
    @Inject
    FeatureFlagTestFetcher featureFlagTestFetcher;
    @Inject
    FeatureFlagRepository featureFlagRepository;
    @Inject
    FirebaseAnalyticsController firebaseAnalytics;

    /**
     * Created in onCreate and the single source of the current step; every decision in render
     * reads from it.
     */
    private RegistrationProcess registrationProcess;
    private EnterRegistrationPinViewHolder pinViewHolder;
    private TextView title;
    private EditText countryCode;
    private EditText phoneNumber;
    private EditText email;
    private Button next;
    private Button viaSms;
    private Button viaCall;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection has to come before the process is built below, because the process constructor
        // takes analyticsController.
        Authy.getDiComponent(getApplication()).inject(this);
        // The layout must be set before the findViewById calls, which return null without it.
        setContentView(R.layout.activity_registration);
        title = findViewById(R.id.registrationTitle);
        countryCode = findViewById(R.id.countryCode);
        phoneNumber = findViewById(R.id.phoneNumber);
        email = findViewById(R.id.email);
        next = findViewById(R.id.next);
        viaSms = findViewById(R.id.viaSms);
        viaCall = findViewById(R.id.viaCall);

        // The PIN entry view is built in code and placed in the pinContainer frame; its handler is
        // this activity, so entered codes arrive in validatePin.
        pinViewHolder = new EnterRegistrationPinViewHolder(this);
        pinViewHolder.setPinHandler(this);
        ((FrameLayout) findViewById(R.id.pinContainer)).addView(pinViewHolder.getView());

        registrationProcess = new RegistrationProcess(this, this, analyticsController);
        // As an observer, this activity gets update for each change the process reports, which
        // leads to a fresh render.
        registrationProcess.addObserver(this);

        next.setOnClickListener(v -> onNext());
        viaSms.setOnClickListener(v -> requestPin(RegistrationApi.PinType.sms));
        viaCall.setOnClickListener(v -> requestPin(RegistrationApi.PinType.call));
        // Drawn once here so the screen matches the process's step before any event arrives; it
        // must follow all the view lookups, since render touches every one.
        render();
    }

    private void onNext() {
        // On the email step only the e-mail is checked and submitted; the return keeps the phone
        // checks below from running. Next is visible only on the phone and email steps, so the
        // branch below is reached from the phone step.
        if (registrationProcess.getStep() == RegistrationProcess.Step.EMAIL) {
            if (EmailHelper.validateEmail(this, email.getText().toString())) {
                next.setEnabled(false);
                registrationProcess.createUser(email.getText().toString().trim());
            }
            return;
        }
        String code = countryCode.getText().toString().trim();
        String phone = phoneNumber.getText().toString().trim();
        // Both fields must be non-empty after trimming, and the number must pass the platform's
        // global phone number check. Text like "abc" is rejected with a toast, and the button
        // stays enabled.
        if (code.isEmpty() || phone.isEmpty() || !PhoneNumberUtils.isGlobalPhoneNumber(phone)) {
            Toast.makeText(this, R.string.invalid_phone_number, Toast.LENGTH_LONG).show();
            return;
        }
        // Disabled to block a second submission; render enables it again once the process updates
        // or reports an error.
        next.setEnabled(false);
        registrationProcess.checkPhone(code, phone);
    }

    private void requestPin(RegistrationApi.PinType via) {
        // Both method buttons are disabled together so only one PIN request goes out; render turns
        // them back on.
        viaSms.setEnabled(false);
        viaCall.setEnabled(false);
        registrationProcess.requestPin(via);
    }

    @Override
    public void validatePin(String pin) {
        registrationProcess.validatePin(pin);
    }

    @Override
    protected void onPause() {
        super.onPause();
        registrationProcess.save();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK result for the PIN creation request advances the process; any other result
        // leaves it untouched here.
        if (requestCode == ChangePinActivity.REQUEST_CODE && resultCode == RESULT_OK) {
            registrationProcess.protectionPinSet();
        }
    }

    @Override
    public void onBackPressed() {
        if (registrationProcess.getStep() == RegistrationProcess.Step.PHONE) {
            super.onBackPressed();
        } else {
            registrationProcess.goBack();
        }
    }

    @Override
    public void update(Observable observable, Object data) {
        render();
    }

    private void render() {
        RegistrationProcess.Step step = registrationProcess.getStep();
        // Buttons are re-enabled on every render, undoing the disabling done in onNext and
        // requestPin once the process responds.
        next.setEnabled(true);
        viaSms.setEnabled(true);
        viaCall.setEnabled(true);
        // PHONE shows the code, number and next; EMAIL shows the e-mail field and next;
        // VERIFICATION_METHOD shows the SMS and call buttons; PIN shows the pin view;
        // PROTECTION_PIN and DONE hide all of these.
        boolean phoneStep = step == RegistrationProcess.Step.PHONE;
        countryCode.setVisibility(phoneStep ? View.VISIBLE : View.GONE);
        phoneNumber.setVisibility(phoneStep ? View.VISIBLE : View.GONE);
        email.setVisibility(step == RegistrationProcess.Step.EMAIL ? View.VISIBLE : View.GONE);
        next.setVisibility(phoneStep || step == RegistrationProcess.Step.EMAIL ? View.VISIBLE : View.GONE);
        boolean methodStep = step == RegistrationProcess.Step.VERIFICATION_METHOD;
        viaSms.setVisibility(methodStep ? View.VISIBLE : View.GONE);
        viaCall.setVisibility(methodStep ? View.VISIBLE : View.GONE);
        pinViewHolder.getView().setVisibility(step == RegistrationProcess.Step.PIN ? View.VISIBLE : View.GONE);
        switch (step) {
            case PHONE:
                title.setText(R.string.registration_phone_title);
                break;
            case EMAIL:
                title.setText(R.string.create_authy_account);
                break;
            case VERIFICATION_METHOD:
                title.setText(R.string.registration_method_title);
                break;
            case PIN:
                // When isPhoneAuthReady is true, the title and pin view get the calling text and
                // 4; otherwise they get the SMS text and 6. onIncorrectPin repeats the same
                // choice.
                title.setText(registrationProcess.isPhoneAuthReady() ? R.string.calling_you : R.string.sms_message_sent);
                pinViewHolder.render(new EnterRegistrationPinViewHolder.ViewState(false,
                        registrationProcess.isPhoneAuthReady() ? 4 : 6,
                        registrationProcess.isPhoneAuthReady() ? R.string.calling_you : R.string.sms_message_sent));
                break;
            case PROTECTION_PIN:
                // The outcome returns through onActivityResult under the same request code.
                startActivityForResult(ChangePinActivity.getForcePinCreationIntent(this, null), ChangePinActivity.REQUEST_CODE);
                break;
            case DONE:
                // The event carries the process's verification method, country code and new-user
                // flag.
                RegistrationEvent registrationEvent = (RegistrationEvent) EventFactory.createEvent(EventType.REGISTRATION_FINISH);
                registrationEvent.setVerificationMethod(registrationProcess.getVerificationMethod());
                registrationEvent.setCountryCode(registrationProcess.getCountryCode());
                registrationEvent.setIsNew(registrationProcess.isNewUser());
                analyticsController.sendRegistrationEvent(registrationEvent);
                Intent initialization = InitializationActivity.getIntent(getApplicationContext());
                // finish removes this screen after the initialization screen starts, so back does
                // not lead to registration again.
                initialization.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(initialization);
                finish();
                break;
        }
    }

    @Override
    public void onDebugMessage(String message) {
    }

    @Override
    public void onPhoneFormattingCompleted(Integer countryCode, String phone) {
    }

    @Override
    public void onError(Throwable error) {
        // Rendering first re-enables the buttons disabled before the failed request, then the
        // dialog shows the error.
        render();
        new NetworkErrorDialog(this).show(error);
    }

    @Override
    public void onIncorrectPin() {
        // Same arguments as render's PIN case except the first flag, which is true here instead of
        // false.
        pinViewHolder.render(new EnterRegistrationPinViewHolder.ViewState(true,
                registrationProcess.isPhoneAuthReady() ? 4 : 6,
                registrationProcess.isPhoneAuthReady() ? R.string.calling_you : R.string.sms_message_sent));
    }
}
