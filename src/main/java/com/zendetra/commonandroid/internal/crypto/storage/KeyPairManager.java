/*
 * Loads a 2048-bit RSA key pair from a private preferences file, or generates and stores one when
 * either half is missing. The halves are stored as Base64 of their standard encodings, X.509 for
 * the public key and PKCS#8 for the private one, and rebuilt through an RSA KeyFactory. Instances
 * come only from Builder.create, which binds them to that file.
 */
package com.zendetra.commonandroid.internal.crypto.storage;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;

import com.zendetra.commonandroid.external.TwilioException;

import java.security.GeneralSecurityException;
import java.security.KeyFactory;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.spec.PKCS8EncodedKeySpec;
import java.security.spec.X509EncodedKeySpec;

/**
 * Keeps the RSA key pair that wraps the storage secret key. The pair is created on first use and
 * kept in the app's private shared preferences.
 */
public class KeyPairManager {

    private static final String PREFERENCES = "com.zendetra.commonandroid.key_pair";
    private static final String PUBLIC = "public";
    private static final String PRIVATE = "private";

    private final SharedPreferences preferences;

    private KeyPairManager(SharedPreferences preferences) {
        this.preferences = preferences;
    }

    /**
     * synchronized so that two first calls on one instance don't each generate and store a
     * different pair.
     */
    public synchronized KeyPair getKeyPair() throws TwilioException {
        String publicKey = preferences.getString(PUBLIC, null);
        String privateKey = preferences.getString(PRIVATE, null);
        try {
            KeyFactory factory = KeyFactory.getInstance("RSA");
            // A stored pair is reused only when both halves are present; if one is missing, a new
            // pair replaces both.
            if (publicKey != null && privateKey != null) {
                return new KeyPair(
                        factory.generatePublic(new X509EncodedKeySpec(Base64.decode(publicKey, Base64.NO_WRAP))),
                        factory.generatePrivate(new PKCS8EncodedKeySpec(Base64.decode(privateKey, Base64.NO_WRAP))));
            }
            KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
            generator.initialize(2048);
            KeyPair keyPair = generator.generateKeyPair();
            // apply saves in the background but updates the in-memory preferences immediately, so
            // the next call reads this same pair back.
            preferences.edit()
                    .putString(PUBLIC, Base64.encodeToString(keyPair.getPublic().getEncoded(), Base64.NO_WRAP))
                    .putString(PRIVATE, Base64.encodeToString(keyPair.getPrivate().getEncoded(), Base64.NO_WRAP))
                    .apply();
            return keyPair;
        } catch (GeneralSecurityException | IllegalArgumentException e) {
            throw new TwilioException("Unable to get the key pair", e);
        }
    }

    public static class Builder {
        public static KeyPairManager create(Context context) {
            return new KeyPairManager(context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE));
        }
    }
}
