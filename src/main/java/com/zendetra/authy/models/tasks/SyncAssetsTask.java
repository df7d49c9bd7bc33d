/*
 * Collects the asset groups still used by any of the user's tokens and passes that set to
 * AuthyAssetsManager.removeUnusedGroups. execute runs this on one background thread that all
 * instances share. The constructor injects both fields; the static sync can also be called with
 * explicit arguments.
 */
package com.zendetra.authy.models.tasks;

import android.content.Context;

import com.zendetra.authy.Authy;
import com.zendetra.authy.models.AssetData;
import com.zendetra.authy.models.tokens.Token;
import com.zendetra.authy.models.tokens.TokensCollection;
import com.zendetra.authy.util.AuthyAssetsManager;

import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import javax.inject.Inject;

/**
 * Drops the stored images of tokens the user no longer has, off the main thread.
 */
public class SyncAssetsTask {

    /**
     * One thread for every instance, so two execute calls never run at the same time and run in
     * the order they were submitted.
     */
    private static final ExecutorService EXECUTOR = Executors.newSingleThreadExecutor();

    @Inject
    AuthyAssetsManager assetsManager;

    @Inject
    TokensCollection tokensCollection;

    public SyncAssetsTask(Context context) {
        Authy.getDiComponent(context).inject(this);
    }

    public void execute() {
        EXECUTOR.execute(new Runnable() {
            @Override
            public void run() {
                sync(assetsManager, tokensCollection);
            }
        });
    }

    static void sync(AuthyAssetsManager assetsManager, TokensCollection tokensCollection) {
        // Loads the stored tokens first, since otherwise the collection could still be empty and
        // the set passed on would name no group.
        tokensCollection.loadSync();
        Set<String> groups = new HashSet<>();
        for (Token token : tokensCollection.getAuthyTokens()) addGroup(groups, token);
        for (Token token : tokensCollection.getAuthenticatorTokens()) addGroup(groups, token);
        assetsManager.removeUnusedGroups(groups);
    }

    private static void addGroup(Set<String> groups, Token token) {
        AssetData assetData = token.getAssetData();
        // Tokens with no asset data or no group add nothing; the set drops duplicates, so two
        // tokens of one group add it once.
        if (assetData != null && assetData.assetsGroup != null) groups.add(assetData.assetsGroup);
    }
}
