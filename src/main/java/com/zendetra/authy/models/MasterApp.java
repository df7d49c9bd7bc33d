package com.zendetra.authy.models;

import com.zendetra.authy.Authy;
import com.zendetra.authy.storage.SimpleDateStorage;

import java.util.Date;

/**
 * The app's own registration on the server: the device's id and the secret key given when the
 * device was registered, kept encrypted under the "AuthyAppData" suffix.
 */
public class MasterApp {

    static final String KEYCHAIN_SUFFIX = "AuthyAppData";

    private static MasterApp instance;

    private AuthyDataProvider data;
    private final SimpleDateStorage lastCheck;

    private MasterApp(AuthyDataProvider data) {
        this.data = data;
        this.lastCheck = new SimpleDateStorage(Authy.getAppContext(), "com.zendetra.authy.MasterApp");
    }

    public static synchronized MasterApp getInstance() {
        if (instance == null) {
            instance = new MasterApp(new AuthyDataProvider.Factory().create(KEYCHAIN_SUFFIX));
        }
        return instance;
    }

    /**
     * Configures the master app with the data of a device registration just made; its secret key
     * counts as checked now.
     */
    public static synchronized MasterApp getInstance(AuthyDataProvider data) {
        // The one instance takes the new data, so those already holding it see the registration.
        if (instance == null) instance = new MasterApp(data);
        else instance.data = data;
        instance.lastCheck.setDate(new Date());
        return instance;
    }

    public static String getDeviceId() {
        return String.valueOf(getInstance().getUniqueId());
    }

    public boolean isConfigured() {
        return data.isValid();
    }

    /**
     * When the secret key was last known good, or null.
     */
    public Date getLastCheck() {
        return lastCheck.getDate();
    }

    public String getSecretKey() {
        return data.getSecretKey();
    }

    public int getUniqueId() {
        return data.getId();
    }
}
