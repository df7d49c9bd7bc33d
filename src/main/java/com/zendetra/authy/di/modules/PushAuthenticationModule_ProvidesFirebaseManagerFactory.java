/*
 * Dagger Factory for FirebaseManager from PushAuthenticationModule, combining a Context, an
 * AnalyticsController and a NotificationHelper. get requests the three dependencies in that order
 * and passes them to providesFirebaseManager on the held module. The static overload performs the
 * same call for callers that already own the dependencies, and both paths reject a null manager
 * with NullPointerException.
 */
package com.zendetra.authy.di.modules;

import android.content.Context;

import com.zendetra.authy.models.analytics.AnalyticsController;
import com.zendetra.authy.util.FirebaseManager;
import com.zendetra.authy.util.NotificationHelper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class PushAuthenticationModule_ProvidesFirebaseManagerFactory implements Factory<FirebaseManager> {
  private final PushAuthenticationModule module;

  private final Provider<Context> contextProvider;

  // Declared as the AnalyticsController type, unlike the LockManager factory, which asks for the
  // Firebase class directly.
  private final Provider<AnalyticsController> analyticsControllerProvider;

  private final Provider<NotificationHelper> notificationHelperProvider;

  public PushAuthenticationModule_ProvidesFirebaseManagerFactory(PushAuthenticationModule module,
      Provider<Context> contextProvider,
      Provider<AnalyticsController> analyticsControllerProvider,
      Provider<NotificationHelper> notificationHelperProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.analyticsControllerProvider = analyticsControllerProvider;
    this.notificationHelperProvider = notificationHelperProvider;
  }

  @Override
  public FirebaseManager get() {
    // No result is kept, so each get builds through the module method again with freshly requested
    // dependencies.
    return providesFirebaseManager(module, contextProvider.get(), analyticsControllerProvider.get(), notificationHelperProvider.get());
  }

  public static PushAuthenticationModule_ProvidesFirebaseManagerFactory create(
      PushAuthenticationModule module, Provider<Context> contextProvider,
      Provider<AnalyticsController> analyticsControllerProvider,
      Provider<NotificationHelper> notificationHelperProvider) {
    return new PushAuthenticationModule_ProvidesFirebaseManagerFactory(module, contextProvider, analyticsControllerProvider, notificationHelperProvider);
  }

  public static FirebaseManager providesFirebaseManager(PushAuthenticationModule instance,
      Context context, AnalyticsController analyticsController,
      NotificationHelper notificationHelper) {
    return Preconditions.checkNotNullFromProvides(instance.providesFirebaseManager(context, analyticsController, notificationHelper));
  }
}
