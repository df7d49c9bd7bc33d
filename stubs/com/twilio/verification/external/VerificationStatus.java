// Stand-in for the outside phone-verification SDK (not served by any registry): the state that
// TwilioVerification broadcasts after each step.
package com.twilio.verification.external;

import java.io.Serializable;

public class VerificationStatus implements Serializable {

    public enum State {
        STARTED,
        AWAITING_VERIFICATION,
        SUCCESS,
        ERROR
    }

    private final State state;
    private final String verificationToken;
    private final VerificationException verificationException;

    public VerificationStatus(State state, String verificationToken,
                              VerificationException verificationException) {
        this.state = state;
        this.verificationToken = verificationToken;
        this.verificationException = verificationException;
    }

    public State getState() {
        return state;
    }

    /** Set on SUCCESS. */
    public String getVerificationToken() {
        return verificationToken;
    }

    /** Set on ERROR. */
    public VerificationException getVerificationException() {
        return verificationException;
    }
}
