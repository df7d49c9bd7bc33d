/*
 * Runs on the worker thread of AsyncTaskService. run reads the serial id and app id extras, finds
 * the stored account or creates one with a new key pair, and then asks txManager to upload the
 * public key. The returned account becomes the success event. If every attempt throws, the failed
 * event carries the exception's message instead.
 */
package com.zendetra.authy.services;

import android.content.Context;
import android.content.Intent;

import com.zendetra.authy.Authy;
import com.zendetra.authy.database.OneTouchAccountModel;
import com.zendetra.authy.models.OTBridge;
import com.zendetra.authy.models.analytics.AnalyticsController;
import com.zendetra.authy.models.hit.TransactionManager;
import com.zendetra.authy.models.onetouch.OneTouchAccountCollection;

import java.security.KeyPair;
import java.security.KeyPairGenerator;

import javax.inject.Inject;

/**
 * Enables approval requests for an own-app token whose OneTouch serial id the server gave
 * (AppsApi.enableOneTouch): creates the account's RSA key pair on first use, stores the account
 * and uploads its public key. Posts TransactionManager.KeyUploadSuccessfulEvent or
 * KeyUploadFailedEvent.
 */
public class OneTouchRegistrationService extends AsyncTaskService<OneTouchAccountModel> {

    /**
     * getIntent stores a Long under this key and run casts it back to Long, so both sides must
     * keep that type.
     */
    private static final String EXTRA_SERIAL_ID = "extras.serial_id";
    private static final String EXTRA_APP_ID = "extras.app_id";

    /**
     * Does the upload; it is set by injection in onCreate, before any intent is handled.
     */
    @Inject
    TransactionManager txManager;

    @Inject
    OneTouchAccountCollection oneTouchAccountCollection;

    @Inject
    OTBridge bridge;

    @Inject
    AnalyticsController analyticsController;

    public OneTouchRegistrationService() {
        super("OneTouch Registration");
    }

    @Override
    void inject() {
        Authy.getDiComponent(this).inject(this);
    }

    @Override
    public OneTouchAccountModel run(Intent intent) throws Exception {
        Long serialId = (Long) intent.getSerializableExtra(EXTRA_SERIAL_ID);
        String appId = intent.getStringExtra(EXTRA_APP_ID);

        // An account that already has its key pair keeps it, and only the upload is repeated.
        OneTouchAccountModel account = oneTouchAccountCollection.findBySerialId(serialId);
        // A stored account that has no key pair is replaced by a new model, which takes the app id
        // from the current intent.
        if (account == null || account.getKeyPair() == null) {
            KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
            // The RSA pair uses 2048-bit keys, and it is generated here on the service's worker
            // thread.
            generator.initialize(2048);
            KeyPair keyPair = generator.generateKeyPair();
            account = new OneTouchAccountModel(serialId, appId, keyPair);
            // The account is saved before the upload. If the upload throws, the second attempt in
            // the base class or a later intent finds the key pair and reuses it instead of making
            // a new one.
            oneTouchAccountCollection.save(account);
        }
        // An exception from here fails the whole run; the base class then either retries or posts
        // the failed event.
        txManager.uploadPublicKey(account);
        return account;
    }

    @Override
    public Object getOnSuccessEvent(OneTouchAccountModel account) {
        return new TransactionManager.KeyUploadSuccessfulEvent(account);
    }

    @Override
    public Object getOnFailEvent(Throwable throwable) {
        // The message itself can be null, and the failed event takes it as it is.
        return new TransactionManager.KeyUploadFailedEvent(throwable != null ? throwable.getMessage() : null);
    }

    /**
     * Builds an explicit intent aimed at this service, carrying the two extras that run reads.
     */
    public static Intent getIntent(Context context, Long serialId, String appId) {
        Intent intent = new Intent(context, OneTouchRegistrationService.class);
        intent.putExtra(EXTRA_SERIAL_ID, serialId);
        intent.putExtra(EXTRA_APP_ID, appId);
        return intent;
    }
}
