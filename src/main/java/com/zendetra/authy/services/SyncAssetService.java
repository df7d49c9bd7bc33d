/*
 * Each start command launches a SyncAssetsTask with this service as its context and then stops the
 * start request right away. It returns START_NOT_STICKY, so the system does not restart the
 * service on its own after killing it.
 */
package com.zendetra.authy.services;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.zendetra.authy.Authy;
import com.zendetra.authy.models.tasks.SyncAssetsTask;
import com.zendetra.authy.models.tokens.TokensCollection;
import com.zendetra.authy.util.AuthyAssetsManager;

import javax.inject.Inject;

/**
 * Started to bring the stored token images in line with the tokens; stops itself.
 */
public class SyncAssetService extends Service {

    @Inject
    AuthyAssetsManager assetManager;

    @Inject
    TokensCollection tokensCollection;

    @Override
    public void onCreate() {
        super.onCreate();
        Authy.getDiComponent(this).inject(this);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        new SyncAssetsTask(this).execute();
        // stopSelf with the start id stops the service only if no newer start request has arrived
        // since.
        stopSelf(startId);
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Binding is not supported; callers can only start this service.
        return null;
    }
}
