/*
 * Holds the user's two token lists, own-app tokens and authenticator accounts, in synchronized
 * lists that readers see through copies, and keeps them in TokensStorage. loadSync fills the lists
 * once from storage. The sync methods then ask AppsApi for changes, merge the answers into the
 * lists and save. Methods that change a token's state save and then call notifyChanges, which
 * posts TokensModifiedEvent on the main thread. Readers work on snapshots, so they can miss a
 * change made while they iterate.
 */
package com.zendetra.authy.models.tokens;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.zendetra.authy.Authy;
import com.zendetra.authy.api.apis.AppsApi;
import com.zendetra.authy.app_protection.LockManager;
import com.zendetra.authy.models.AuthenticatorToken;
import com.zendetra.authy.models.AuthyTokensFactory;
import com.zendetra.authy.models.BackupManager;
import com.zendetra.authy.models.DeviceIdProvider;
import com.zendetra.authy.models.OTBridge;
import com.zendetra.authy.models.PasswordTimestampProvider;
import com.zendetra.authy.models.SyncAuthyTokensRequest;
import com.zendetra.authy.models.UserIdProvider;
import com.zendetra.authy.models.analytics.AnalyticsController;
import com.zendetra.authy.models.data.AuthenticatorTokensResponse;
import com.zendetra.authy.models.data.SyncAuthyTokensResponse;
import com.zendetra.authy.models.data.onetouch.OneTouchRegistrationData;
import com.zendetra.authy.models.data.sync.AuthyToken;
import com.zendetra.authy.models.exceptions.CryptoException;
import com.zendetra.authy.models.hit.TransactionManager;
import com.zendetra.authy.models.onetouch.OneTouchAccountCollection;
import com.zendetra.authy.services.OneTouchRegistrationService;
import com.zendetra.authy.storage.TokensStorage;
import com.zendetra.authy.util.BackupKeyEnrollment;
import com.zendetra.authy.util.Log;
import com.squareup.otto.Bus;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import dagger.Lazy;
import retrofit2.Response;

/**
 * All the tokens of the user: the app's own (synced from the server) and the authenticator
 * accounts. Kept in TokensStorage; changes are announced with TokensModifiedEvent.
 */
public class TokensCollection {

    private static final String TAG = "TokensCollection";

    private final Context context;
    private final Bus bus;
    private final LockManager lockManager;
    private final Handler mainThread = new Handler(Looper.getMainLooper());

    /**
     * The list synchronizes single calls but not iteration, which is why the getters copy under
     * the list's own lock.
     */
    private final List<AuthenticatorToken> authenticatorTokens = Collections.synchronizedList(new ArrayList<AuthenticatorToken>());
    private final List<AuthyToken> authyTokens = Collections.synchronizedList(new ArrayList<AuthyToken>());
    /**
     * Set only at the end of loadSync, so a load that throws is tried again on the next call.
     */
    private boolean loaded;

    @Inject
    Lazy<AppsApi> appsApi;
    @Inject
    Lazy<DeviceIdProvider> deviceIdProvider;
    @Inject
    UserIdProvider userIdProvider;
    @Inject
    PasswordTimestampProvider passwordTimestampProvider;
    @Inject
    TokensStorage tokensStorage;
    @Inject
    BackupManager backupManager;
    @Inject
    AuthyTokensFactory authyTokenFactory;
    @Inject
    Comparator<Token> comparator;
    @Inject
    TransactionManager txManager;
    @Inject
    OneTouchAccountCollection oneTouchAccountCollection;
    @Inject
    Lazy<OTBridge> otBridge;
    @Inject
    Lazy<AnalyticsController> analyticsController;
    @Inject
    BackupKeyEnrollment backupKeyEnrollment;

    public TokensCollection(Context context, Bus bus, LockManager lockManager) {
        this.context = context;
        this.bus = bus;
        this.lockManager = lockManager;
        Authy.getDiComponent(context).inject(this);
    }

    /**
     * Reads the stored tokens (once) and gives them their members.
     */
    public synchronized void loadSync() {
        // Later calls return at once, even if storage has changed since; the lists are only filled
        // on the first successful call.
        if (loaded) return;
        List<AuthenticatorToken> storedAuthenticator = tokensStorage.loadAuthenticatorTokens();
        for (AuthenticatorToken token : storedAuthenticator) {
            // Tokens read from storage come without their injected members, so each is injected
            // before use.
            Authy.getDiComponent(context).inject(token);
            token.refreshAssets();
            // Stored without its plain secret: filled again with the backup password.
            if (backupManager.isPasswordSet()) decryptQuietly(token, backupManager.getPassword());
        }
        List<AuthyToken> storedAuthy = tokensStorage.loadAuthyTokens();
        for (AuthyToken token : storedAuthy) {
            authyTokenFactory.inject(token);
        }
        // The lists are cleared and refilled only after both loads and all injections have
        // succeeded, so a failure leaves them as they were.
        authenticatorTokens.clear();
        authenticatorTokens.addAll(storedAuthenticator);
        authyTokens.clear();
        authyTokens.addAll(storedAuthy);
        loaded = true;
    }

    public List<AuthenticatorToken> getAuthenticatorTokens() {
        synchronized (authenticatorTokens) {
            // A copy taken under the list's lock; changing it does not change the collection.
            return new ArrayList<>(authenticatorTokens);
        }
    }

    public List<AuthyToken> getAuthyTokens() {
        synchronized (authyTokens) {
            return new ArrayList<>(authyTokens);
        }
    }

    /**
     * The tokens shown on the home screen: own tokens not hidden and accounts not marked for
     * deletion, sorted. The list is the caller's to change.
     */
    public List<Token> getVisibleApps() {
        List<Token> visible = new ArrayList<>();
        for (AuthyToken token : getAuthyTokens()) {
            if (!token.isHidden()) visible.add(token);
        }
        for (AuthenticatorToken token : getAuthenticatorTokens()) {
            if (!token.isMarkedForDeletion()) visible.add(token);
        }
        // Without a comparator the order is own tokens first, then accounts, each in stored order.
        if (comparator != null) Collections.sort(visible, comparator);
        return visible;
    }

    /**
     * Only changes the list; nothing is saved or announced here, so save and notifyChanges are
     * separate calls.
     */
    public void add(AuthenticatorToken token) {
        authenticatorTokens.add(token);
    }

    public void remove(AuthenticatorToken token) {
        authenticatorTokens.remove(token);
    }

    public Token findByLocalId(String localId) {
        // A null id matches nothing; own tokens are searched before accounts, so if both had the
        // same local id the own token is returned.
        if (localId == null) return null;
        for (Token token : getAuthyTokens()) {
            if (localId.equals(token.getLocalId())) return token;
        }
        for (Token token : getAuthenticatorTokens()) {
            if (localId.equals(token.getLocalId())) return token;
        }
        return null;
    }

    public AuthyToken findBySerialId(long serialId) {
        for (AuthyToken token : getAuthyTokens()) {
            if (token.getSerialId() == serialId) return token;
        }
        return null;
    }

    /**
     * Marking sets the deletion date 48 hours ahead (the upload worker removes the account for good
     * once it is due); unmarking clears it.
     */
    public void markForDeletion(AuthenticatorToken token, boolean markForDeletion) {
        // E.g. marking at time t sets the deletion date to t + 172800000 ms.
        token.setDeletionDate(markForDeletion ? new Date(System.currentTimeMillis() + TimeUnit.HOURS.toMillis(48)) : null);
        save();
        notifyChanges();
    }

    public void hide(AuthyToken token) {
        hide(token, true);
    }

    public void hide(AuthyToken token, boolean hidden) {
        token.setHidden(hidden);
        save();
        notifyChanges();
    }

    public boolean hasEncrypted() {
        for (AuthenticatorToken token : getAuthenticatorTokens()) {
            if (token.isEncrypted()) return true;
        }
        return false;
    }

    public boolean hasAuthenticator() {
        // Checks the live list rather than a copy; isEmpty runs under the list's lock.
        return !authenticatorTokens.isEmpty();
    }

    /**
     * Decrypts every encrypted account with the backup password. Accounts it can't decrypt stay
     * encrypted.
     */
    public void decryptTokens(String password) {
        // Works on a copy, so accounts added meanwhile are not decrypted, and it saves even if
        // some decryptions failed.
        for (AuthenticatorToken token : getAuthenticatorTokens()) {
            decryptQuietly(token, password);
        }
        save();
        notifyChanges();
    }

    public void save() {
        // Both lists are written together in one call.
        tokensStorage.save(getAuthenticatorTokens(), getAuthyTokens());
    }

    /**
     * Posted on the main thread (the bus requires it), whatever thread changed the tokens.
     */
    public void notifyChanges() {
        // The event is posted later, not before notifyChanges returns, even when it is called on
        // the main thread.
        mainThread.post(new Runnable() {
            @Override
            public void run() {
                bus.post(new TokensModifiedEvent());
            }
        });
    }

    /**
     * Asks the server for the own tokens whose version differs from ours and merges them: new ones
     * are added, changed ones updated, those the server no longer syncs removed.
     *
     * @param notify       post TokensModifiedEvent when done
     * @param resetVersions send version 0 for every token, so the server sends them all again
     */
    public void synchronizeAuthyTokens(boolean notify, boolean resetVersions) {
        try {
            List<AuthyToken> current = getAuthyTokens();
            if (resetVersions) {
                for (AuthyToken token : current) token.setVersion(0);
            }
            Response<SyncAuthyTokensResponse> response = appsApi.get().syncAuthyTokens(
                    userIdProvider.getId(),
                    deviceIdProvider.get().getDeviceId(),
                    new SyncAuthyTokensRequest(current),
                    String.valueOf(lockManager.getLastUnlockMethod()),
                    lockManager.getEnabledUnlockMethods(),
                    lockManager.getLastUnlockDate()
            ).execute();
            // A failed or empty answer leaves the tokens untouched and posts no event, even with
            // notify set.
            if (!response.isSuccessful() || response.body() == null) {
                Log.w(TAG, "Own tokens sync failed: " + response.code());
                return;
            }
            mergeAuthyTokens(response.body());
            save();
            // Runs after save, over every own token; an IO failure for one token is logged and the
            // remaining tokens are still tried.
            for (AuthyToken token : getAuthyTokens()) {
                try {
                    enableOneTouch(token);
                } catch (java.io.IOException e) {
                    Log.logException(e);
                }
            }
            if (notify) notifyChanges();
        } catch (Exception e) {
            Log.logException(e);
        }
    }

    /**
     * An own-app token without its OneTouch key pair gets approval requests enabled on this device,
     * and OneTouchRegistrationService creates the key pair and uploads the public key.
     */
    private void enableOneTouch(AuthyToken token) throws java.io.IOException {
        // A token that already has OneTouch enabled makes no request.
        if (otBridge.get().isOneTouchEnabled(token)) return;
        Response<OneTouchRegistrationData> response = appsApi.get().enableOneTouch(
                deviceIdProvider.get().getDeviceId(), String.valueOf(token.getSerialId())).execute();
        // The service is started only when the server answers with enabled set; otherwise nothing
        // more happens.
        if (response.isSuccessful() && response.body() != null && response.body().isEnabled()) {
            context.startService(OneTouchRegistrationService.getIntent(context, token.getSerialId(), response.body().getAppId()));
        }
    }

    void mergeAuthyTokens(SyncAuthyTokensResponse syncResponse) {
        // A response without an app list changes nothing.
        if (syncResponse.getApps() == null) return;
        for (SyncAuthyTokensResponse.App app : syncResponse.getApps()) {
            AuthyToken existing = findBySerialId(app.getSerialId());
            // Matched by serial id: an app not synced removes a known token and is ignored if
            // unknown, a synced unknown app adds a new token, and a synced known app updates it in
            // place.
            if (!app.isSync()) {
                if (existing != null) authyTokens.remove(existing);
            } else if (existing == null) {
                authyTokens.add(authyTokenFactory.create(app));
            } else {
                authyTokenFactory.update(existing, app);
            }
        }
    }

    /**
     * Downloads the backed up accounts (when backups are on) and merges them by id: unknown ones
     * are added encrypted, known ones take the server's fields.
     */
    public void forceAuthenticatorTokensSync() {
        // With backups off nothing is requested or saved.
        if (!backupManager.isEnabled()) return;
        try {
            // Builds a comma-separated list of the known account ids, skipping accounts without
            // one; e.g. ids a and b give "a,b".
            StringBuilder ids = new StringBuilder();
            for (AuthenticatorToken token : getAuthenticatorTokens()) {
                if (token.getId() == null) continue;
                if (ids.length() > 0) ids.append(',');
                ids.append(token.getId());
            }
            Response<AuthenticatorTokensResponse> response = appsApi.get().syncAuthenticatorTokens(
                    userIdProvider.getId(), ids.toString(), deviceIdProvider.get().getDeviceId()).execute();
            // Any failed or empty answer returns without saving.
            if (!response.isSuccessful() || response.body() == null || response.body().getAuthenticatorTokens() == null) return;
            for (AuthenticatorTokensResponse.AuthenticatorDataObject dataObject : response.body().getAuthenticatorTokens()) {
                AuthenticatorToken existing = findById(dataObject.getUniqueId());
                if (existing == null) {
                    // An account unknown here is built already marked uploaded, gets the server's
                    // fields and assets, and is decrypted when the backup password is set.
                    AuthenticatorToken token = new AuthenticatorToken.Builder(context)
                            .setUploadState(AuthenticatorToken.UploadState.uploaded)
                            .build();
                    token.setAttributes(dataObject);
                    token.refreshAssets();
                    if (backupManager.isPasswordSet()) decryptQuietly(token, backupManager.getPassword());
                    authenticatorTokens.add(token);
                } else if (!existing.isPendingToUpload()) {
                    existing.setAttributes(dataObject);
                }
            }
            // Saved once after the whole merge; no TokensModifiedEvent is posted here.
            save();
        } catch (Exception e) {
            Log.logException(e);
        }
    }

    /**
     * Decryption errors are only logged, so callers carry on with the next account.
     */
    private static void decryptQuietly(AuthenticatorToken token, String password) {
        try {
            token.decrypt(password);
        } catch (CryptoException e) {
            Log.logException(e);
        }
    }

    /**
     * Matches on the server id: accounts without one never match, and a null id returns null.
     */
    private AuthenticatorToken findById(String id) {
        if (id == null) return null;
        for (AuthenticatorToken token : getAuthenticatorTokens()) {
            if (id.equals(token.getId())) return token;
        }
        return null;
    }
}
