/*
 * Supplies the 256-bit AES key of the encrypted storage, generating it on the first getSecretKey
 * call and storing it in a private preferences file under the lower-cased storage type name. With
 * KEYSTORE the stored bytes are the key encrypted with RSA PKCS#1 under the KeyPairManager's
 * public key and decrypted with its private key; with BASIC they are the raw key bytes. Each type
 * has its own entry, so a key stored under one type is not read under the other. After
 * clearSecretKey the next getSecretKey creates a new key.
 */
package com.zendetra.commonandroid.internal.crypto.storage;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.util.Base64;

import com.zendetra.commonandroid.external.TwilioException;

import java.security.GeneralSecurityException;
import java.security.Key;
import java.util.Locale;

import javax.crypto.Cipher;
import javax.crypto.KeyGenerator;
import javax.crypto.SecretKey;
import javax.crypto.spec.SecretKeySpec;

/**
 * The AES key of the encrypted storage. BASIC keeps it as is in private preferences (older
 * systems); KEYSTORE keeps it wrapped with the KeyPairManager's RSA key. Created on first use.
 */
public class SecretKeyManager {

    public enum StorageType {
        KEYSTORE, BASIC
    }

    private static final String PREFERENCES = "com.zendetra.commonandroid.secret_key";

    private final SharedPreferences preferences;
    private final KeyPairManager keyPairManager;
    private final StorageType storageType;

    private SecretKeyManager(SharedPreferences preferences, KeyPairManager keyPairManager, StorageType storageType) {
        this.preferences = preferences;
        this.keyPairManager = keyPairManager;
        this.storageType = storageType;
    }

    /**
     * The entry name follows the type, e.g. KEYSTORE becomes "keystore"; Locale.ROOT keeps the
     * lower-casing the same whatever the device's locale.
     */
    private String storedName() {
        return storageType.name().toLowerCase(Locale.ROOT);
    }

    /**
     * Only checks that an entry exists for this type, without decoding or unwrapping it.
     */
    public boolean isSecretKeyStored() {
        return preferences.contains(storedName());
    }

    /**
     * synchronized so that concurrent first calls on one instance don't both generate and store a
     * key.
     */
    public synchronized Key getSecretKey() throws TwilioException {
        try {
            String stored = preferences.getString(storedName(), null);
            if (stored != null) {
                // The stored text is Base64-decoded and then unwrapped: with the 2048-bit RSA pair
                // the wrapped form is 256 bytes, which decrypts back to the 32 key bytes.
                return new SecretKeySpec(unwrap(Base64.decode(stored, Base64.NO_WRAP)), "AES");
            }
            KeyGenerator generator = KeyGenerator.getInstance("AES");
            generator.init(256);
            SecretKey key = generator.generateKey();
            // The wrapped bytes are what get stored, while the caller gets the plain key object
            // directly.
            preferences.edit().putString(storedName(), Base64.encodeToString(wrap(key.getEncoded()), Base64.NO_WRAP)).apply();
            return key;
        } catch (GeneralSecurityException | IllegalArgumentException e) {
            throw new TwilioException("Unable to get the secret key", e);
        }
    }

    /**
     * Once a new key is generated, data encrypted under the removed key can no longer be decrypted
     * with it.
     */
    public void clearSecretKey() {
        preferences.edit().remove(storedName()).apply();
    }

    private byte[] wrap(byte[] key) throws GeneralSecurityException {
        if (storageType == StorageType.BASIC) {
            return key;
        }
        Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
        cipher.init(Cipher.ENCRYPT_MODE, keyPairManager.getKeyPair().getPublic());
        return cipher.doFinal(key);
    }

    private byte[] unwrap(byte[] stored) throws GeneralSecurityException {
        if (storageType == StorageType.BASIC) {
            return stored;
        }
        Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
        cipher.init(Cipher.DECRYPT_MODE, keyPairManager.getKeyPair().getPrivate());
        return cipher.doFinal(stored);
    }

    public static class Builder {
        /**
         * The default is KEYSTORE from API 23 (M) on and BASIC below that, unless setStorageType
         * overrides it.
         */
        private StorageType storageType = Build.VERSION.SDK_INT >= Build.VERSION_CODES.M
                ? StorageType.KEYSTORE : StorageType.BASIC;

        public Builder setStorageType(StorageType storageType) {
            this.storageType = storageType;
            return this;
        }

        public SecretKeyManager build(Context context, KeyPairManager keyPairManager) {
            return new SecretKeyManager(context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE), keyPairManager, storageType);
        }
    }
}
