package com.zendetra.authy.models;

import android.content.Context;
import android.os.Looper;

import com.google.gson.reflect.TypeToken;
import com.twilio.verification.external.VerificationStatus;
import com.zendetra.authy.Authy;
import com.zendetra.authy.api.ResponseTransformationKt;
import com.zendetra.authy.api.apis.RegistrationApi;
import com.zendetra.authy.app_protection.LockManager;
import com.zendetra.authy.models.analytics.AnalyticsController;
import com.zendetra.authy.models.analytics.events.RegistrationEvent;
import com.zendetra.authy.models.data.AuthyId;
import com.zendetra.authy.models.data.DeviceRegistrationData;
import com.zendetra.authy.models.data.DeviceStatus;
import com.zendetra.authy.models.verification.VerificationManager;
import com.zendetra.authy.storage.JsonSerializerStorage;
import com.zendetra.authy.util.DeviceHelper2;

import java.util.Observable;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import javax.inject.Inject;

/**
 * The registration of this device by the older screen: the phone number is looked up, a new user
 * is created with an e-mail, a code is sent by SMS or call and checked, and the device is
 * registered. The state is kept in registrationStateStorage across screens (the SMS link goes on
 * with the registration that the screen started); every step notifies the observers on the main
 * thread, and errors go to the Handler.
 */
public class RegistrationProcess extends Observable {

    /**
     * Verification error code of a wrong PIN.
     */
    static final int INVALID_PIN = -106;

    public interface Handler {
        void onDebugMessage(String message);

        void onPhoneFormattingCompleted(Integer countryCode, String phone);

        void onError(Throwable error);

        void onIncorrectPin();
    }

    public enum Step {PHONE, EMAIL, VERIFICATION_METHOD, PIN, PROTECTION_PIN, DONE}

    @Inject
    UserIdProvider userIdStorage;
    @Inject
    JsonSerializerStorage<RegistrationState> registrationStateStorage;
    @Inject
    VerificationManager verificationManager;
    @Inject
    LockManager lockManager;
    @Inject
    RegistrationApi registrationApi;
    @Inject
    AuthyDataProvider.Factory authyDataProviderFactory;

    private static final ExecutorService executor = Executors.newSingleThreadExecutor();

    private final Handler handler;
    private final Context context;
    private final android.os.Handler mainThread = new android.os.Handler(Looper.getMainLooper());
    private RegistrationState state;
    private String phoneNumber;
    private boolean phoneChecked;
    private boolean phoneAuthReady;
    private boolean smsAuthReady;
    private boolean waitingForProtectionPin;
    private boolean registrationSuccessful;

    /**
     * The screens send the registration's analytics events themselves.
     */
    public RegistrationProcess(Handler handler, Context context, AnalyticsController analyticsController) {
        this.handler = handler;
        this.context = context.getApplicationContext();
        Authy.getDiComponent(context).inject(this);
        state = registrationStateStorage.load();
        if (state == null) {
            state = new RegistrationState();
        }
    }

    public Step getStep() {
        if (registrationSuccessful) return Step.DONE;
        if (waitingForProtectionPin) return Step.PROTECTION_PIN;
        if (phoneAuthReady || smsAuthReady) return Step.PIN;
        if (state.getUserId() != null && phoneChecked) return Step.VERIFICATION_METHOD;
        if (phoneChecked && state.isNewUser()) return Step.EMAIL;
        return Step.PHONE;
    }

    /**
     * Looks the number up; a new user goes on to the e-mail, an existing one to the method.
     */
    public void checkPhone(String countryCode, String phone) {
        run(() -> {
            if (state.getUuid() == null) {
                state.setUuid(new DeviceHelper2(context).getDeviceUuid());
            }
            DeviceStatus status = ResponseTransformationKt.getResponse(
                    registrationApi.getDeviceStatus(phone, countryCode, state.getUuid()));
            state.setCountryCode(countryCode);
            state.setNewUser(status.isUserNew());
            state.setNumDevices(status.getDevicesCount());
            state.setUserId(status.isUserNew() ? null : String.valueOf(status.getUserId()));
            phoneNumber = phone;
            phoneChecked = true;
        });
    }

    public void createUser(String email) {
        run(() -> {
            AuthyId authyId = ResponseTransformationKt.getResponse(
                    registrationApi.createUser(email, phoneNumber, state.getCountryCode()));
            state.setUserId(String.valueOf(authyId.getAuthyId()));
        });
    }

    /**
     * Sends the code by SMS or call; the PIN step follows when the code is on its way.
     */
    public void requestPin(RegistrationApi.PinType via) {
        state.setVerificationMethod(via == RegistrationApi.PinType.call
                ? RegistrationEvent.VerificationMethod.CALL : RegistrationEvent.VerificationMethod.SMS);
        state.setSignature(UUID.randomUUID().toString());
        String fullNumber = state.getCountryCode() + phoneNumber;
        run(() -> verificationManager.startVerification(context, fullNumber, via, status -> onStatus(via, status)));
    }

    /**
     * Goes on with the registration saved by the screen, with the PIN that came by other means.
     */
    public void subscribeToUpdates(String phoneNumber, RegistrationApi.PinType via) {
        if (state.getUserId() == null) {
            handler.onError(new IllegalStateException("No registration in progress for " + phoneNumber));
            return;
        }
        this.phoneNumber = phoneNumber;
        phoneChecked = true;
        verificationManager.listen(context, status -> onStatus(via, status));
        markAuthReady(via);
        changed();
    }

    public void validatePin(String pin) {
        verificationManager.checkPin(pin);
    }

    private void onStatus(RegistrationApi.PinType via, VerificationStatus status) {
        switch (status.getState()) {
            case STARTED:
                markAuthReady(via);
                changed();
                break;
            case SUCCESS:
                verificationManager.stopListening(context);
                run(() -> completeRegistration(status.getVerificationToken()));
                break;
            case ERROR:
                if (status.getVerificationException() != null
                        && status.getVerificationException().getCode() == INVALID_PIN) {
                    handler.onIncorrectPin();
                } else {
                    handler.onError(status.getVerificationException());
                }
                break;
            default:
                break;
        }
    }

    private void markAuthReady(RegistrationApi.PinType via) {
        phoneAuthReady = via == RegistrationApi.PinType.call;
        smsAuthReady = via != RegistrationApi.PinType.call;
    }

    private void completeRegistration(String verificationToken) throws Exception {
        DeviceRegistrationData data = verificationManager.completeRegistration(
                state.getUserId(), state.getUuid(), verificationToken);
        MasterApp.getInstance(authyDataProviderFactory.create(MasterApp.KEYCHAIN_SUFFIX, data.getId(), data.getSecretSeed()));
        userIdStorage.saveId(Integer.parseInt(data.getAuthyId()));
        phoneAuthReady = false;
        smsAuthReady = false;
        if (lockManager.enforceProtectionPin() && !lockManager.isConfigured()) {
            waitingForProtectionPin = true;
        } else {
            registrationSuccessful = true;
        }
    }

    public void protectionPinSet() {
        waitingForProtectionPin = false;
        registrationSuccessful = true;
        changed();
    }

    /**
     * One step back: from the PIN to the method, from the method or e-mail to the number.
     */
    public void goBack() {
        if (phoneAuthReady || smsAuthReady) {
            phoneAuthReady = false;
            smsAuthReady = false;
            verificationManager.stopListening(context);
        } else {
            phoneChecked = false;
            state.setUserId(null);
        }
        save();
        changed();
    }

    public void save() {
        registrationStateStorage.save(state);
    }

    public boolean isPhoneAuthReady() {
        return phoneAuthReady;
    }

    public boolean isSMSAuthReady() {
        return smsAuthReady;
    }

    public boolean isWaitingForProtectionPin() {
        return waitingForProtectionPin;
    }

    public boolean isRegistrationSuccessful() {
        return registrationSuccessful;
    }

    public RegistrationEvent.VerificationMethod getVerificationMethod() {
        return state.getVerificationMethod();
    }

    public String getCountryCode() {
        return state.getCountryCode();
    }

    public boolean isNewUser() {
        return state.isNewUser();
    }

    private interface Work {
        void run() throws Exception;
    }

    /**
     * Runs a step off the main thread; its result is saved and told on the main thread.
     */
    private void run(Work step) {
        executor.execute(() -> {
            try {
                step.run();
                mainThread.post(() -> {
                    save();
                    changed();
                });
            } catch (Exception e) {
                mainThread.post(() -> handler.onError(e));
            }
        });
    }

    private void changed() {
        setChanged();
        notifyObservers();
    }
}
