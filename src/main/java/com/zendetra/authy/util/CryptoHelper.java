/*
 * Encrypts and decrypts strings with a password and salt, and also provides random salts and
 * SHA-256 hex digests. Both cipher directions derive their key from pin and salt through
 * deriveKey. A text therefore decrypts only with the exact pin and salt used to encrypt it, so the
 * salt must be available again at decryption.
 */
package com.zendetra.authy.util;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.Arrays;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.PBEKeySpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * Encryption of the authenticator secrets under the backup password: AES-256-CBC with a key
 * derived from the password and the token's salt (PBKDF2), the random IV in front of the
 * ciphertext, all in Base64.
 */
public final class CryptoHelper {

    private static final String ALPHA_NUMERIC = "0123456789ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz";
    /**
     * Changing the iteration count or the key size changes every derived key, which makes existing
     * ciphertexts undecryptable.
     */
    private static final int KEY_ITERATIONS = 1000;
    private static final int KEY_BITS = 256;
    private static final int IV_BYTES = 16;

    private CryptoHelper() {
    }

    public static String AESEncryptToBase64(String pin, String salt, String text) {
        try {
            byte[] iv = new byte[IV_BYTES];
            // A fresh random IV on each call makes the same text encrypt differently every time;
            // decryption reads it back from the first 16 bytes.
            new SecureRandom().nextBytes(iv);
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            cipher.init(Cipher.ENCRYPT_MODE, deriveKey(pin, salt), new IvParameterSpec(iv));
            byte[] encrypted = cipher.doFinal(text.getBytes(StandardCharsets.UTF_8));
            // The IV comes first, then the ciphertext; for example, a 10-byte text pads to one
            // 16-byte block, giving 32 bytes and 44 Base64 characters.
            byte[] out = new byte[iv.length + encrypted.length];
            System.arraycopy(iv, 0, out, 0, iv.length);
            System.arraycopy(encrypted, 0, out, iv.length, encrypted.length);
            return Base64.getEncoder().encodeToString(out);
        } catch (GeneralSecurityException e) {
            // Failures are rethrown unchecked, so callers of encrypt need no catch.
            throw new IllegalStateException("Unable to encrypt", e);
        }
    }

    /**
     * Throws when the password is wrong (bad padding) or the data is not ours.
     */
    public static String AESDecryptFromBase64(String pin, String salt, String base64) throws GeneralSecurityException {
        // Invalid Base64 throws IllegalArgumentException here, not GeneralSecurityException.
        byte[] in = Base64.getDecoder().decode(base64);
        // At least one byte beyond the IV is required; input that is not a whole number of blocks
        // still fails in doFinal.
        if (in.length <= IV_BYTES) throw new GeneralSecurityException("Encrypted data too short");
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        cipher.init(Cipher.DECRYPT_MODE, deriveKey(pin, salt), new IvParameterSpec(Arrays.copyOf(in, IV_BYTES)));
        byte[] plain = cipher.doFinal(in, IV_BYTES, in.length - IV_BYTES);
        return new String(plain, StandardCharsets.UTF_8);
    }

    public static String generateSalt() {
        SecureRandom random = new SecureRandom();
        StringBuilder builder = new StringBuilder();
        // Draws 32 characters from 62 symbols, and deriveKey uses them as 32 UTF-8 bytes.
        for (int i = 0; i < 32; i++) {
            builder.append(ALPHA_NUMERIC.charAt(random.nextInt(ALPHA_NUMERIC.length())));
        }
        return builder.toString();
    }

    /**
     * Lowercase hex SHA-256 of the UTF-8 text.
     */
    public static String generateSHA256(String text) throws GeneralSecurityException {
        byte[] hash = MessageDigest.getInstance("SHA-256").digest(text.getBytes(StandardCharsets.UTF_8));
        StringBuilder hex = new StringBuilder();
        // Masking with 0xff keeps negative bytes as two hex digits, so the digest is always 64
        // characters long.
        for (byte b : hash) hex.append(String.format("%02x", b & 0xff));
        return hex.toString();
    }

    private static SecretKeySpec deriveKey(String pin, String salt) throws GeneralSecurityException {
        PBEKeySpec spec = new PBEKeySpec(pin.toCharArray(), salt.getBytes(StandardCharsets.UTF_8), KEY_ITERATIONS, KEY_BITS);
        byte[] key = SecretKeyFactory.getInstance("PBKDF2WithHmacSHA1").generateSecret(spec).getEncoded();
        return new SecretKeySpec(key, "AES");
    }
}
