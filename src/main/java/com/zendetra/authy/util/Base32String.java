/*
 * Turns Base32 text into bytes by feeding five bits per character into a bit buffer and emitting a
 * byte whenever eight bits are held. isValid wraps decode and reports any failure as false.
 */
package com.zendetra.authy.util;

import java.util.Locale;

/**
 * Base32 (RFC 4648 alphabet) as used by authenticator secrets. Decoding ignores case, spaces and
 * dashes and the trailing '=' padding.
 */
public final class Base32String {

    private static final String ALPHABET = "ABCDEFGHIJKLMNOPQRSTUVWXYZ234567";

    public static class DecodingException extends Exception {
        public DecodingException(String message) {
            super(message);
        }
    }

    private Base32String() {
    }

    public static byte[] decode(String encoded) throws DecodingException {
        if (encoded == null) throw new DecodingException("Null Base32 string");
        String clean = encoded.trim().replace("-", "").replace(" ", "").toUpperCase(Locale.US);
        int end = clean.length();
        while (end > 0 && clean.charAt(end - 1) == '=') end--;
        clean = clean.substring(0, end);

        // Each character adds five bits, so n characters yield floor(5n/8) bytes; for example, 5
        // characters give 25 bits, which make three bytes, and the last bit is dropped.
        byte[] result = new byte[clean.length() * 5 / 8];
        int buffer = 0;
        int bitsLeft = 0;
        int next = 0;
        for (int i = 0; i < clean.length(); i++) {
            int value = ALPHABET.indexOf(clean.charAt(i));
            // Any character outside the alphabet throws, including an '=' that is not trailing.
            if (value < 0) throw new DecodingException("Illegal character: " + clean.charAt(i));
            buffer = (buffer << 5) | value;
            bitsLeft += 5;
            if (bitsLeft >= 8) {
                // The byte cast keeps only the low eight bits, so bits already emitted do not
                // matter, even those shifted past 32.
                result[next++] = (byte) (buffer >> (bitsLeft - 8));
                bitsLeft -= 8;
            }
        }
        return result;
    }

    public static boolean isValid(String encoded) {
        return isValid(encoded, 1);
    }

    /**
     * True when the string decodes to at least minBytes bytes.
     */
    public static boolean isValid(String encoded, int minBytes) {
        try {
            return decode(encoded).length >= minBytes;
        } catch (DecodingException e) {
            return false;
        }
    }
}
