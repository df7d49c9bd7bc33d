/*
 * Dagger Factory for LockManager, built from a Context, the app protection repository, the feature
 * flag repository and a FirebaseAnalyticsController through ModelsModule.providesLockManager. get
 * pulls each dependency from its provider in declaration order and passes them to the module; the
 * static providesLockManager does the same for callers holding ready instances. A null result is
 * reported as a NullPointerException by checkNotNullFromProvides.
 */
package com.zendetra.authy.di.modules;

import android.content.Context;

import com.zendetra.authy.app_protection.LockManager;
import com.zendetra.authy.app_protection.repository.AppProtectionRepository;
import com.zendetra.authy.feature_flags.repository.FeatureFlagRepository;
import com.zendetra.authy.models.analytics.firebase.FirebaseAnalyticsController;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ModelsModule_ProvidesLockManagerFactory implements Factory<LockManager> {
  private final ModelsModule module;

  private final Provider<Context> contextProvider;

  private final Provider<AppProtectionRepository> appProtectionRepositoryProvider;

  private final Provider<FeatureFlagRepository> featureFlagRepositoryProvider;

  // Typed to the Firebase analytics class rather than the AnalyticsController type used by other
  // factories, so the graph needs a binding for FirebaseAnalyticsController itself.
  private final Provider<FirebaseAnalyticsController> firebaseAnalyticsControllerProvider;

  public ModelsModule_ProvidesLockManagerFactory(ModelsModule module,
      Provider<Context> contextProvider,
      Provider<AppProtectionRepository> appProtectionRepositoryProvider,
      Provider<FeatureFlagRepository> featureFlagRepositoryProvider,
      Provider<FirebaseAnalyticsController> firebaseAnalyticsControllerProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.appProtectionRepositoryProvider = appProtectionRepositoryProvider;
    this.featureFlagRepositoryProvider = featureFlagRepositoryProvider;
    this.firebaseAnalyticsControllerProvider = firebaseAnalyticsControllerProvider;
  }

  @Override
  public LockManager get() {
    // Every call requests all four dependencies again before invoking the module, so a failure in
    // any provider prevents the LockManager from being built.
    return providesLockManager(module, contextProvider.get(), appProtectionRepositoryProvider.get(), featureFlagRepositoryProvider.get(), firebaseAnalyticsControllerProvider.get());
  }

  public static ModelsModule_ProvidesLockManagerFactory create(ModelsModule module,
      Provider<Context> contextProvider,
      Provider<AppProtectionRepository> appProtectionRepositoryProvider,
      Provider<FeatureFlagRepository> featureFlagRepositoryProvider,
      Provider<FirebaseAnalyticsController> firebaseAnalyticsControllerProvider) {
    return new ModelsModule_ProvidesLockManagerFactory(module, contextProvider, appProtectionRepositoryProvider, featureFlagRepositoryProvider, firebaseAnalyticsControllerProvider);
  }

  public static LockManager providesLockManager(ModelsModule instance, Context context,
      AppProtectionRepository appProtectionRepository,
      FeatureFlagRepository featureFlagRepository,
      FirebaseAnalyticsController firebaseAnalyticsController) {
    return Preconditions.checkNotNullFromProvides(instance.providesLockManager(context, appProtectionRepository, featureFlagRepository, firebaseAnalyticsController));
  }
}
