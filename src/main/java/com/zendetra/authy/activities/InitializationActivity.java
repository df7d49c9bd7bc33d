/*
 * Splash screen that decides where the app goes on launch. After injection it starts a background
 * task that builds the routing rules, loads the token collection synchronously and then starts the
 * intent of the rule returned by the processor's getFirstPassingRule. The rule list is rebuilt on
 * every run in a fixed order: app update, registration, forced PIN creation, forced PIN migration,
 * then the normal route.
 */
package com.zendetra.authy.activities;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;

import com.zendetra.authy.Authy;
import com.zendetra.authy.R;
import com.zendetra.authy.api.BackgroundTask;
import com.zendetra.authy.api.callbacks.VoidDefaultCallback;
import com.zendetra.authy.app_protection.LockManager;
import com.zendetra.authy.feature_flags.repository.FeatureFlagRepository;
import com.zendetra.authy.models.UserIdProvider;
import com.zendetra.authy.models.routingRules.ForceProtectionPinCreationRule;
import com.zendetra.authy.models.routingRules.ForceProtectionPinMigrationRule;
import com.zendetra.authy.models.routingRules.NormalRule;
import com.zendetra.authy.models.routingRules.RegistrationRule;
import com.zendetra.authy.models.routingRules.RoutingRule;
import com.zendetra.authy.models.routingRules.RoutingRulesProcessor;
import com.zendetra.authy.models.routingRules.UpdateAppRule;
import com.zendetra.authy.models.tokens.TokensCollection;
import com.zendetra.authy.storage.AppSettingsStorage;

import dagger.Lazy;

import java.util.List;

import javax.inject.Inject;

public class InitializationActivity extends Activity {

    /**
     * Lazy, so the token collection is obtained only when the loading task calls get.
     */
    @Inject Lazy<TokensCollection> tokensCollection;
    @Inject LockManager lockManager;
    @Inject UserIdProvider userIdProvider;
    @Inject FeatureFlagRepository featureFlagRepository;

    private RoutingRulesProcessor rulesProcessor;
    private AppSettingsStorage appSettingsStorage;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.splashscreen);
        // Injection follows setContentView but comes before the task, which uses lockManager,
        // userIdProvider and featureFlagRepository.
        Authy.getDiComponent(this).inject(this);
        new LoadingTask(this).execute();
    }

    private class LoadingTask extends BackgroundTask<Void> {
        private LoadingTask(InitializationActivity activity) {
            // Reports completion to a VoidDefaultCallback; run produces no value.
            super(new VoidDefaultCallback<>());
        }

        @Override
        public Void run() throws Exception {
            rulesProcessor = new RoutingRulesProcessor();
            appSettingsStorage = new AppSettingsStorage(InitializationActivity.this);
            addRoutingRules();
            // Tokens are loaded before routing, so the chosen screen starts with the collection
            // already loaded.
            tokensCollection.get().loadSync();
            Intent intent = rulesProcessor.getFirstPassingRule().getIntent();
            startActivity(intent);
            return null;
        }
    }

    private void addRoutingRules() {
        // Cleared first so a repeated run does not add the rules twice; the rules are then added
        // in this order.
        rulesProcessor.clear();
        rulesProcessor.addRule(new UpdateAppRule(this, appSettingsStorage, currentAppVersion()));
        rulesProcessor.addRule(new RegistrationRule(this, userIdProvider, featureFlagRepository));
        rulesProcessor.addRule(new ForceProtectionPinCreationRule(this, lockManager));
        rulesProcessor.addRule(new ForceProtectionPinMigrationRule(this, lockManager));
        rulesProcessor.addRule(new NormalRule(this));
    }

    public RoutingRulesProcessor getRulesProcessor() {
        // Null until the loading task has run.
        return rulesProcessor;
    }

    public void setRoutingRules(List<RoutingRule> routingRules) {
        // Replaces the whole list; requires rulesProcessor to exist, which happens only after the
        // loading task has run.
        rulesProcessor.clear();
        for(RoutingRule routingRule : routingRules) {
            rulesProcessor.addRule(routingRule);
        }
    }

    private int currentAppVersion() {
        PackageManager pm = getPackageManager();
        // Falls back to 0 when the package lookup throws NameNotFoundException.
        int version = 0;
        try {
            PackageInfo packageInfo = pm.getPackageInfo(this.getPackageName(),0);
            version = packageInfo.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return version;
    }

    public static Intent getIntent(Context context) {
        return new Intent(context, InitializationActivity.class);
    }
}
