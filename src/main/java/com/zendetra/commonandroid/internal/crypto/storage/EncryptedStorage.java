/*
 * Encrypts each string value under a key the caller supplies before writing it to shared
 * preferences, and reverses that on read. putString draws a fresh random 12-byte IV for every
 * write and stores Base64 of the IV followed by the GCM cipher text and its 128-bit tag; getString
 * splits that same layout apart. No key is held here, so a read needs the key its write used, or
 * decryption throws TwilioException. Every failure is handed to Logger before it is rethrown.
 */
package com.zendetra.commonandroid.internal.crypto.storage;

import android.content.SharedPreferences;
import android.util.Base64;

import com.zendetra.commonandroid.external.TwilioException;
import com.zendetra.commonandroid.internal.util.Logger;

import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.Key;
import java.security.SecureRandom;
import java.util.HashSet;
import java.util.Set;

import javax.crypto.Cipher;
import javax.crypto.spec.GCMParameterSpec;

/**
 * String values kept in shared preferences, each encrypted with AES/GCM under the key the caller
 * gives (stored as Base64 of IV + cipher text).
 */
public class EncryptedStorage {

    private static final String TRANSFORMATION = "AES/GCM/NoPadding";
    /**
     * getString relies on the first 12 stored bytes being this IV.
     */
    private static final int IV_LENGTH = 12;
    private static final int TAG_BITS = 128;

    private final SharedPreferences preferences;
    private final SecureRandom random = new SecureRandom();

    public EncryptedStorage(SharedPreferences preferences) {
        this.preferences = preferences;
    }

    public void putString(Key key, String name, String value) throws TwilioException {
        try {
            byte[] iv = new byte[IV_LENGTH];
            // A new IV for each write keeps two writes under one key from reusing a nonce, which
            // GCM requires.
            random.nextBytes(iv);
            Cipher cipher = Cipher.getInstance(TRANSFORMATION);
            cipher.init(Cipher.ENCRYPT_MODE, key, new GCMParameterSpec(TAG_BITS, iv));
            byte[] encrypted = cipher.doFinal(value.getBytes(StandardCharsets.UTF_8));
            byte[] stored = ByteBuffer.allocate(iv.length + encrypted.length).put(iv).put(encrypted).array();
            // apply writes to disk in the background but updates the in-memory preferences at
            // once, so a read right after sees the new value.
            preferences.edit().putString(name, Base64.encodeToString(stored, Base64.NO_WRAP)).apply();
        } catch (GeneralSecurityException e) {
            Logger.logException(e);
            throw new TwilioException("Unable to encrypt " + name, e);
        }
    }

    /**
     * Returns null when nothing is stored under the name.
     */
    public String getString(Key key, String name) throws TwilioException {
        String stored = preferences.getString(name, null);
        if (stored == null) {
            return null;
        }
        try {
            byte[] data = Base64.decode(stored, Base64.NO_WRAP);
            Cipher cipher = Cipher.getInstance(TRANSFORMATION);
            cipher.init(Cipher.DECRYPT_MODE, key, new GCMParameterSpec(TAG_BITS, data, 0, IV_LENGTH));
            // Decrypts everything after the IV; a wrong key or altered bytes fail the tag check
            // with AEADBadTagException, a GeneralSecurityException.
            byte[] plain = cipher.doFinal(data, IV_LENGTH, data.length - IV_LENGTH);
            return new String(plain, StandardCharsets.UTF_8);
        } catch (GeneralSecurityException | IllegalArgumentException e) {
            Logger.logException(e);
            throw new TwilioException("Unable to decrypt " + name, e);
        }
    }

    /**
     * Returns a copy, so callers can change the set without touching the preferences.
     */
    public Set<String> keySet() {
        return new HashSet<>(preferences.getAll().keySet());
    }
}
