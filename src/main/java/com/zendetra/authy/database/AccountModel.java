package com.zendetra.authy.database;

import com.raizlabs.android.dbflow.structure.BaseModel;

import java.io.Serializable;
import java.security.KeyPair;

/**
 * An approval requests account of the older form, keyed by device id. Stored in `accounts`.
 */
public class AccountModel extends BaseModel implements Serializable {

    String deviceId;

    String id;

    String url;

    String name;

    String appId;

    KeyPair keyPair;

    String signingKey;

    int numPending;
}
