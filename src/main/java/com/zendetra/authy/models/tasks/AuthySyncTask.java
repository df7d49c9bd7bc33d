/*
 * Runs the full sync of a registered user's tokens on a background thread. It loads the tokens and
 * synchronizes the account's own tokens. When backups are enabled, it enrolls the backup key and
 * then forces the authenticator tokens to sync. Finally it notifies listeners of the changes.
 * execute returns at once, and all instances share one worker thread.
 */
package com.zendetra.authy.models.tasks;

import android.content.Context;

import com.zendetra.authy.Authy;
import com.zendetra.authy.api.apis.DevicesApi;
import com.zendetra.authy.api.apis.SyncApi;
import com.zendetra.authy.models.BackupManager;
import com.zendetra.authy.models.DeviceIdProvider;
import com.zendetra.authy.models.PasswordTimestampProvider;
import com.zendetra.authy.models.UserIdProvider;
import com.zendetra.authy.models.tokens.TokensCollection;
import com.zendetra.authy.models.tokens.TokensConfig;
import com.zendetra.authy.models.tokens.TokensModifiedEvent;
import com.zendetra.authy.util.BackupKeyEnrollment;
import com.zendetra.authy.util.Log;
import com.squareup.otto.Bus;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import javax.inject.Inject;

import dagger.Lazy;

/**
 * The full sync of a registered user: own tokens, backed up accounts (when backups are on, with
 * the backup key enrolled first), then tells the screens.
 */
public class AuthySyncTask {

    /**
     * Static, so syncs from every instance run one at a time, in the order execute was called.
     */
    private static final ExecutorService EXECUTOR = Executors.newSingleThreadExecutor();

    @Inject
    Lazy<SyncApi> syncApi;
    @Inject
    Lazy<DevicesApi> devicesApi;
    @Inject
    Lazy<DeviceIdProvider> deviceId;
    @Inject
    UserIdProvider userIdProvider;
    @Inject
    PasswordTimestampProvider passwordTimeStampProvider;
    @Inject
    TokensConfig tokensConfig;
    @Inject
    BackupManager backupManager;
    @Inject
    Bus bus;
    @Inject
    BackupKeyEnrollment backupKeyEnrollment;

    private final TokensCollection tokensCollection;

    public AuthySyncTask(Context context, TokensCollection tokensCollection) {
        this.tokensCollection = tokensCollection;
        // Injection happens in the constructor, so the fields are set before execute can be
        // called.
        Authy.getDiComponent(context).inject(this);
    }

    public void execute() {
        EXECUTOR.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    // The tokens are loaded before they are synchronized.
                    tokensCollection.loadSync();
                    tokensCollection.synchronizeAuthyTokens(false, false);
                    if (backupManager.isEnabled()) {
                        // The backup key is enrolled before the forced sync of the authenticator
                        // tokens, which comes second.
                        backupKeyEnrollment.enroll();
                        tokensCollection.forceAuthenticatorTokensSync();
                    }
                } catch (Exception e) {
                    Log.logException(e);
                }
                // Outside the try, so listeners are notified even when a step failed.
                tokensCollection.notifyChanges();
            }
        });
    }
}
