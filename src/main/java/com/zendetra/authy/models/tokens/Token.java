package com.zendetra.authy.models.tokens;

import com.zendetra.authy.models.AssetData;
import com.zendetra.authy.models.exceptions.CryptoException;

import java.util.Date;

/**
 * A token shown in the app: the app's own tokens and the authenticator accounts.
 */
public interface Token {

    String getId();

    String getName();

    /**
     * Id given on this device, kept across syncs (the server id may change or be missing).
     */
    String getLocalId();

    TokenType getType();

    boolean isEncrypted();

    boolean isNew();

    boolean isHidden();

    boolean isMarkedForDeletion();

    Date getDeletionDate();

    AssetData getAssetData();

    String getOtp() throws CryptoException;

    /**
     * Seconds that each code lives.
     */
    int getTimerLength();

    int getDigits();

    void decrypt(String pin) throws CryptoException;

    BluetoothTransferObject toBluetoothTransferObject();

    /**
     * What is sent of a token to another device.
     */
    class BluetoothTransferObject {
        public String name;
        public String accountType;
        public String internalId;
        public String id;

        public BluetoothTransferObject() {
        }
    }
}
