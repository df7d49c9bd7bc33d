package com.zendetra.authy.database;

import com.raizlabs.android.dbflow.structure.BaseModel;

import java.io.Serializable;
import java.security.KeyPair;

/**
 * A OneTouch account of an own-app token: the server's serial id, the app id and the key pair
 * that signs the account's approve and deny answers. Stored in `oneTouchAccountModel`.
 */
public class OneTouchAccountModel extends BaseModel implements Serializable {

    Long serialId;

    String appId;

    KeyPair keyPair;

    int numPending;

    public OneTouchAccountModel() {
    }

    public OneTouchAccountModel(Long serialId, String appId, KeyPair keyPair) {
        this.serialId = serialId;
        this.appId = appId;
        this.keyPair = keyPair;
    }

    public Long getSerialId() {
        return serialId;
    }

    public String getAppId() {
        return appId;
    }

    public KeyPair getKeyPair() {
        return keyPair;
    }

    public int getNumPending() {
        return numPending;
    }

    public void setNumPending(int numPending) {
        this.numPending = numPending;
    }
}
