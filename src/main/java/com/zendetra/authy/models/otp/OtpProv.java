/*
 * Computes the current time-based code of an authenticator account from its Base32 secret. The
 * secret is decoded and the server-corrected time is turned into a step counter. An HMAC-SHA1 of
 * that counter is then reduced to a code by OtpGenerator's truncation. Decoding and HMAC failures
 * both surface as OtpSourceException.
 */
package com.zendetra.authy.models.otp;

import com.zendetra.authy.models.exceptions.OtpSourceException;
import com.zendetra.authy.models.movingFactor.MovingFactor;
import com.zendetra.authy.util.Base32String;

import java.nio.ByteBuffer;
import java.security.GeneralSecurityException;
import java.util.concurrent.TimeUnit;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

/**
 * Time-based codes (RFC 6238) of the authenticator accounts: HMAC-SHA1 of the Base32 secret over
 * the number of 30 second steps, at the server-corrected time.
 */
public class OtpProv {

    /**
     * Length of one code's validity window. It is the divisor that turns seconds into the counter.
     */
    private static final int TIME_STEP_SECONDS = 30;

    private final OtpGenerator truncator = new OtpGenerator();

    public String calcOtp(String secretBase32, int digits) throws OtpSourceException {
        byte[] key;
        try {
            key = Base32String.decode(secretBase32);
        } catch (Base32String.DecodingException e) {
            throw new OtpSourceException("Invalid Base32 secret", e);
        }
        // An empty key would make SecretKeySpec throw IllegalArgumentException, which the
        // GeneralSecurityException handler below would not catch, so it is rejected here.
        if (key.length == 0) throw new OtpSourceException("Empty secret");

        // Whole steps since the epoch. For example, 59 seconds gives counter 1 and 90 seconds
        // gives counter 3, so every time inside one 30 second window yields the same code.
        long counter = MovingFactor.Corrector.getCurrentTime(TimeUnit.SECONDS) / TIME_STEP_SECONDS;
        try {
            Mac mac = Mac.getInstance("HmacSHA1");
            mac.init(new SecretKeySpec(key, "RAW"));
            // The counter is written as 8 bytes, big-endian by ByteBuffer's default, and this is
            // the message the HMAC is taken over.
            byte[] hash = mac.doFinal(ByteBuffer.allocate(8).putLong(counter).array());
            // digits indexes OtpGenerator's table of powers of ten, so it must be 0 to 9. For
            // example, 6 keeps the truncated value modulo 1000000, padded to six characters.
            return truncator.truncate(hash, digits);
        } catch (GeneralSecurityException e) {
            throw new OtpSourceException("Unable to compute HMAC", e);
        }
    }
}
