package com.zendetra.authy.models.otp;

/**
 * Reduces an HMAC result to a code of the given number of digits by the dynamic truncation of
 * RFC 4226: the low nibble of the last byte picks four bytes, read as a 31-bit number, whose last
 * digits are the code.
 */
public class OtpGenerator {

    private static final int[] POWERS_OF_TEN = {1, 10, 100, 1000, 10000, 100000, 1000000, 10000000, 100000000, 1000000000};

    /**
     * @param hexHash the HMAC result as hex (two characters a byte)
     * @param digits  length of the code, left-padded with zeros
     */
    public String generateOTP(String hexHash, int digits) {
        return truncate(hexToBytes(hexHash), digits);
    }

    String truncate(byte[] hash, int digits) {
        int offset = hash[hash.length - 1] & 0xf;
        int binary = ((hash[offset] & 0x7f) << 24)
                | ((hash[offset + 1] & 0xff) << 16)
                | ((hash[offset + 2] & 0xff) << 8)
                | (hash[offset + 3] & 0xff);
        int otp = binary % POWERS_OF_TEN[digits];
        StringBuilder result = new StringBuilder(Integer.toString(otp));
        while (result.length() < digits) {
            result.insert(0, '0');
        }
        return result.toString();
    }

    static byte[] hexToBytes(String hex) {
        byte[] bytes = new byte[hex.length() / 2];
        for (int i = 0; i < bytes.length; i++) {
            bytes[i] = (byte) Integer.parseInt(hex.substring(2 * i, 2 * i + 2), 16);
        }
        return bytes;
    }
}
