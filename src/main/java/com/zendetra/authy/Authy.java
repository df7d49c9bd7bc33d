/*
 * Sets up the whole process when the app starts. A crypto provider is added once per class load,
 * and onCreate then initialises the database layer and builds the dependency component. It injects
 * this object's own fields and only then uses them to start time syncing, register activity
 * callbacks and a clock-change receiver, apply the stored night mode and count an app open. Static
 * getters give other code the context, component and builder held here, so they hold null until
 * onCreate has run.
 */
package com.zendetra.authy;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.multidex.MultiDexApplication;

import com.zendetra.authy.app_review.AppReview;
import com.zendetra.authy.di.ComponentBuilder;
import com.zendetra.authy.di.modules.AndroidModule;
import com.zendetra.authy.di.modules.DaggerDiComponent;
import com.zendetra.authy.di.modules.DiComponent;
import com.zendetra.authy.receivers.TimeChangedReceiver;
import com.zendetra.authy.services.TimeSyncService;
import com.zendetra.authy.user.repository.UserPreferencesRepositoryContract;
import com.zendetra.authy.util.ActivityHelper;
import com.raizlabs.android.dbflow.config.FlowManager;

import java.security.Security;

import javax.inject.Inject;

import kotlinx.coroutines.CoroutineScopeKt;

import org.spongycastle.jce.provider.BouncyCastleProvider;

public class Authy extends MultiDexApplication {
    static {
        // Running this in a static initializer adds the provider before any instance code,
        // including onCreate, can need it.
        Security.addProvider(new BouncyCastleProvider());
    }

    /**
     * Static so getAppContext works without a reference to this object; it stays null until
     * onCreate assigns it.
     */
    private static Context appContext;
    @Inject
    UserPreferencesRepositoryContract userPreferences;
    @Inject
    AppReview appReview;
    private TimeChangedReceiver timeChangedReceiver;
    protected ComponentBuilder componentBuilder;
    protected DiComponent diComponent;
    SecurityInstaller securityInstaller = new SecurityInstaller();

    @Override
    public void onCreate() {
        super.onCreate();
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
        appContext = this;
        FlowManager.init(this);
        setGlobalContext();
        diComponent = createComponent();
        // Injection must come before setDarkMode and increaseAppOpenedCounter, because both read
        // the injected userPreferences and appReview fields, which are null until this call.
        diComponent.inject(this);
        startTimeSyncService();
        for (Application.ActivityLifecycleCallbacks callback : diComponent.activityLifecycleCallbacks()) {
            registerActivityLifecycleCallbacks(callback);
        }
        registerTimeChangeReceiver();
        setDarkMode();
        appReview.increaseAppOpenedCounter();

        securityInstaller.installIfNeeded(CoroutineScopeKt.MainScope(), getApplicationContext());

        DebugTaskRunner.INSTANCE.execute();
    }

    private void setDarkMode() {
        AppCompatDelegate.setDefaultNightMode(userPreferences.getDarkMode());
    }

    /**
     * Besides returning the component, this sets componentBuilder, so an override that skips it
     * leaves getComponentBuilder returning null.
     */
    protected DiComponent createComponent() {
        DiComponent component = DaggerDiComponent.builder().androidModule(new AndroidModule(this)).build();
        componentBuilder = new ComponentBuilder(component);
        return component;
    }

    @Override
    public void onTerminate() {
        super.onTerminate();
        FlowManager.destroy();
        unregisterTimeChangeReceiver();
    }

    public DiComponent getDiComponent() {
        return diComponent;
    }

    public static DiComponent getDiComponent(Context context) {
        // Casts the application context, so it throws ClassCastException if the running
        // Application is not an Authy.
        return ((Authy) context.getApplicationContext()).diComponent;
    }

    public static ComponentBuilder getComponentBuilder(Context context) {
        return ((Authy) context.getApplicationContext()).componentBuilder;
    }

    public void startTimeSyncService() {
        TimeSyncService.enqueueWork(this, new Intent());
    }

    public void setGlobalContext() {
        ActivityHelper.setApplicationContext(this);
    }

    public static Context getAppContext() {
        return appContext;
    }

    protected void registerTimeChangeReceiver() {
        timeChangedReceiver = new TimeChangedReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction(Intent.ACTION_TIME_CHANGED);
        registerReceiver(timeChangedReceiver, filter);
    }

    private void unregisterTimeChangeReceiver() {
        // The field is only set by registerTimeChangeReceiver, so the check avoids unregistering a
        // receiver that was never registered.
        if (timeChangedReceiver != null) {
            unregisterReceiver(timeChangedReceiver);
        }
    }
}
