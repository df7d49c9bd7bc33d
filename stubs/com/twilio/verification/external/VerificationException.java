// Stand-in for the outside phone-verification SDK (not served by any registry): a failed
// verification step, with the server's error code and message.
package com.twilio.verification.external;

public class VerificationException extends Exception {

    private final int code;
    private final String body;

    public VerificationException(int code, String body) {
        super(body);
        this.code = code;
        this.body = body;
    }

    public int getCode() {
        return code;
    }

    public String getBody() {
        return body;
    }
}
