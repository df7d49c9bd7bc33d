/*
 * Runs AuthenticatorAssetsRepository.sync on one background thread shared by all instances, after
 * the constructor has injected the repository.
 */
package com.zendetra.authy.models.tasks;

import android.content.Context;

import com.zendetra.authy.Authy;
import com.zendetra.authy.apps.config.repository.AuthenticatorAssetsRepository;
import com.zendetra.authy.util.Log;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import javax.inject.Inject;

/**
 * Refreshes the authenticator token types' config off the main thread.
 */
public class SyncAuthenticatorAssetsTask {

    private static final ExecutorService EXECUTOR = Executors.newSingleThreadExecutor();

    @Inject
    AuthenticatorAssetsRepository authenticatorAssetsRepository;

    public SyncAuthenticatorAssetsTask(Context context) {
        Authy.getDiComponent(context).inject(this);
    }

    public void execute() {
        EXECUTOR.execute(new Runnable() {
            @Override
            public void run() {
                // Any exception is logged and swallowed, so a failed sync only shows up in the
                // log; execute has already returned to its caller.
                try {
                    authenticatorAssetsRepository.sync();
                } catch (Exception e) {
                    Log.logException(e);
                }
            }
        });
    }
}
