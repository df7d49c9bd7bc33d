// Stand-in for the outside phone-verification SDK (not served by any registry): how the
// verification code is delivered.
package com.twilio.verification.external;

public enum Via {
    SMS,
    CALL
}
