/*
 * Converts a key pair to and from one text column for DBFlow. getDBValue takes the standard
 * encoding of each key, writes it as Base64 with no line breaks, and joins the two with the
 * separator. getModelValue splits the text on the separator, decodes both halves, and rebuilds the
 * keys through an RSA KeyFactory.
 */
package com.zendetra.authy.database.converters;

import android.util.Base64;

import com.raizlabs.android.dbflow.converter.TypeConverter;

import java.security.GeneralSecurityException;
import java.security.KeyFactory;
import java.security.KeyPair;
import java.security.spec.PKCS8EncodedKeySpec;
import java.security.spec.X509EncodedKeySpec;

/**
 * Stores an RSA key pair as "Base64(X.509 public key):Base64(PKCS#8 private key)". A null or
 * unreadable value gives a null key pair.
 */
public class KeyPairConverter extends TypeConverter<String, KeyPair> {

    private static final String SEPARATOR = ":";

    @Override
    public String getDBValue(KeyPair model) {
        if (model == null) {
            return null;
        }
        return Base64.encodeToString(model.getPublic().getEncoded(), Base64.NO_WRAP) + SEPARATOR
                + Base64.encodeToString(model.getPrivate().getEncoded(), Base64.NO_WRAP);
    }

    @Override
    public KeyPair getModelValue(String data) {
        if (data == null) {
            return null;
        }
        // The Base64 alphabet has no ':', so a well-formed value splits into exactly two parts.
        // Any other count returns null, and so does a value with an empty second half, because
        // split drops trailing empty strings.
        String[] parts = data.split(SEPARATOR);
        if (parts.length != 2) {
            return null;
        }
        try {
            KeyFactory factory = KeyFactory.getInstance("RSA");
            return new KeyPair(
                    factory.generatePublic(new X509EncodedKeySpec(Base64.decode(parts[0], Base64.NO_WRAP))),
                    factory.generatePrivate(new PKCS8EncodedKeySpec(Base64.decode(parts[1], Base64.NO_WRAP))));
        } catch (GeneralSecurityException | IllegalArgumentException e) {
            // Bad Base64 throws IllegalArgumentException, and bad key bytes throw
            // GeneralSecurityException. Either way the stored pair loads as null rather than
            // failing the read.
            return null;
        }
    }
}
