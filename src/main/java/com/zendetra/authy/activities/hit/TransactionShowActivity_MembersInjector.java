/*
 * Sets the six dependency fields of the transaction screen from Dagger Providers. create builds an
 * injector from the six providers, and injectMembers calls get once on each provider per
 * injection, in a fixed order, assigning the result straight to the matching field. The static
 * inject methods assign a single field, so a value can also be set on its own without a Provider.
 * The activity's fields are package-private, which is why this class must sit in the same package
 * to write them.
 */
package com.zendetra.authy.activities.hit;

import com.zendetra.authy.app_protection.LockManager;
import com.zendetra.authy.models.OTBridge;
import com.zendetra.authy.models.analytics.AnalyticsController;
import com.zendetra.authy.models.hit.TransactionManager;
import com.zendetra.authy.workers.AppsWorker;
import com.squareup.otto.Bus;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * The activity calls this injection through its DI component at the top of onCreate, before
 * super.onCreate, so every field is set before any use.
 */
public final class TransactionShowActivity_MembersInjector implements MembersInjector<TransactionShowActivity> {
    private final Provider<TransactionManager> txManagerProvider;

    private final Provider<Bus> busProvider;

    private final Provider<OTBridge> otBridgeProvider;

    private final Provider<AnalyticsController> analyticsControllerProvider;

    private final Provider<LockManager> lockManagerProvider;

    private final Provider<AppsWorker> appsWorkerProvider;

    public TransactionShowActivity_MembersInjector(Provider<TransactionManager> txManagerProvider,
                                                   Provider<Bus> busProvider,
                                                   Provider<OTBridge> otBridgeProvider,
                                                   Provider<AnalyticsController> analyticsControllerProvider,
                                                   Provider<LockManager> lockManagerProvider,
                                                   Provider<AppsWorker> appsWorkerProvider) {
        this.txManagerProvider = txManagerProvider;
        this.busProvider = busProvider;
        this.otBridgeProvider = otBridgeProvider;
        this.analyticsControllerProvider = analyticsControllerProvider;
        this.lockManagerProvider = lockManagerProvider;
        this.appsWorkerProvider = appsWorkerProvider;
    }

    public static MembersInjector<TransactionShowActivity> create(Provider<TransactionManager> txManagerProvider,
                                                                  Provider<Bus> busProvider,
                                                                  Provider<OTBridge> otBridgeProvider,
                                                                  Provider<AnalyticsController> analyticsControllerProvider,
                                                                  Provider<LockManager> lockManagerProvider,
                                                                  Provider<AppsWorker> appsWorkerProvider) {
        return new TransactionShowActivity_MembersInjector(txManagerProvider, busProvider, otBridgeProvider, analyticsControllerProvider, lockManagerProvider, appsWorkerProvider);
    }

    @Override
    public void injectMembers(TransactionShowActivity instance) {
        // Each call to get yields the instance the provider supplies for this injection; whether
        // it is shared or new depends on how the binding is scoped.
        injectTxManager(instance, txManagerProvider.get());
        injectBus(instance, busProvider.get());
        injectOtBridge(instance, otBridgeProvider.get());
        injectAnalyticsController(instance, analyticsControllerProvider.get());
        injectLockManager(instance, lockManagerProvider.get());
        injectAppsWorker(instance, appsWorkerProvider.get());
    }

    /**
     * Writes the field directly with no null check, so whatever value is passed in, including
     * null, replaces what the field held.
     */
    public static void injectTxManager(TransactionShowActivity instance, TransactionManager txManager) {
        instance.txManager = txManager;
    }

    public static void injectBus(TransactionShowActivity instance, Bus bus) {
        instance.bus = bus;
    }

    public static void injectOtBridge(TransactionShowActivity instance, OTBridge otBridge) {
        instance.otBridge = otBridge;
    }

    public static void injectAnalyticsController(TransactionShowActivity instance, AnalyticsController analyticsController) {
        instance.analyticsController = analyticsController;
    }

    public static void injectLockManager(TransactionShowActivity instance, LockManager lockManager) {
        instance.lockManager = lockManager;
    }

    public static void injectAppsWorker(TransactionShowActivity instance, AppsWorker appsWorker) {
        instance.appsWorker = appsWorker;
    }
}
