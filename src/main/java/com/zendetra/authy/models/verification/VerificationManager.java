package com.zendetra.authy.models.verification;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import androidx.core.content.ContextCompat;

import com.twilio.verification.TwilioVerification;
import com.twilio.verification.external.VerificationStatus;
import com.twilio.verification.external.Via;
import com.zendetra.authy.api.ResponseTransformationKt;
import com.zendetra.authy.api.apis.RegistrationApi;
import com.zendetra.authy.models.data.DeviceRegistrationData;

/**
 * Verifies a phone number by a code sent by SMS or call: starts the verification with the
 * server's token, checks the code the user types and registers the device with the verified
 * token. The verification's statuses come back by broadcast and go to the listener.
 */
public class VerificationManager {

    public interface Listener {
        void onVerificationStatus(VerificationStatus status);
    }

    private final TwilioVerification twilioVerification;
    private final VerificationTokenManager verificationTokenManager;
    private final RegistrationApi registrationApi;
    private BroadcastReceiver receiver;

    public VerificationManager(TwilioVerification twilioVerification, VerificationTokenManager verificationTokenManager, RegistrationApi registrationApi) {
        this.twilioVerification = twilioVerification;
        this.verificationTokenManager = verificationTokenManager;
        this.registrationApi = registrationApi;
    }

    /**
     * Blocks while the token is fetched; the code is then sent and STARTED comes to the listener.
     */
    public void startVerification(Context context, String phoneNumber, RegistrationApi.PinType via, Listener listener) {
        listen(context, listener);
        String jwt = verificationTokenManager.getToken(phoneNumber, via);
        twilioVerification.startVerification(jwt, via == RegistrationApi.PinType.call ? Via.CALL : Via.SMS);
    }

    /**
     * Goes on listening (after a restart of the screen) for the verification already started.
     */
    public void listen(Context context, Listener listener) {
        stopListening(context);
        receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                listener.onVerificationStatus(TwilioVerification.getVerificationStatus(intent));
            }
        };
        ContextCompat.registerReceiver(context.getApplicationContext(), receiver,
                new IntentFilter(TwilioVerification.ACTION_STATUS), ContextCompat.RECEIVER_NOT_EXPORTED);
    }

    public void stopListening(Context context) {
        if (receiver != null) {
            context.getApplicationContext().unregisterReceiver(receiver);
            receiver = null;
        }
    }

    public void checkPin(String pin) {
        twilioVerification.checkVerificationPin(pin);
    }

    /**
     * Blocks until the server registers this device for the user.
     */
    public DeviceRegistrationData completeRegistration(String userId, String uuid, String verificationToken) throws Exception {
        return ResponseTransformationKt.getResponse(registrationApi.completeRegistrationWithToken(userId, uuid, verificationToken));
    }
}
