/*
 * Assembles an AppReview from two inputs: the user preferences repository contract and an
 * AppReviewAdapter. Each comes from its own provider, and both are resolved inside get().
 * AndroidModule combines them, and the static providesAppReview lets callers skip the factory when
 * they already hold both values.
 */
package com.zendetra.authy.di.modules;

import com.zendetra.authy.app_review.AppReview;
import com.zendetra.authy.app_review.AppReviewAdapter;
import com.zendetra.authy.user.repository.UserPreferencesRepositoryContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Provision factory for AndroidModule; each get() calls the module method again.
 */
@SuppressWarnings({"unchecked", "rawtypes"})
public final class AndroidModule_ProvidesAppReviewFactory implements Factory<AppReview> {
  private final AndroidModule module;

  // The dependency is held as a contract type, so any implementation bound in the graph can be
  // supplied.
  private final Provider<UserPreferencesRepositoryContract> userPreferencesRepositoryContractProvider;

  private final Provider<AppReviewAdapter> adapterProvider;

  public AndroidModule_ProvidesAppReviewFactory(
      AndroidModule module,
      Provider<UserPreferencesRepositoryContract> userPreferencesRepositoryContractProvider,
      Provider<AppReviewAdapter> adapterProvider) {
    this.module = module;
    this.userPreferencesRepositoryContractProvider = userPreferencesRepositoryContractProvider;
    this.adapterProvider = adapterProvider;
  }

  @Override
  public AppReview get() {
    // Java evaluates arguments left to right. The preferences provider is asked first and the
    // adapter provider second, which can matter if either has side effects such as building a
    // Context-backed object.
    return providesAppReview(module, userPreferencesRepositoryContractProvider.get(), adapterProvider.get());
  }

  public static AndroidModule_ProvidesAppReviewFactory create(
      AndroidModule module,
      Provider<UserPreferencesRepositoryContract> userPreferencesRepositoryContractProvider,
      Provider<AppReviewAdapter> adapterProvider) {
    return new AndroidModule_ProvidesAppReviewFactory(module, userPreferencesRepositoryContractProvider, adapterProvider);
  }

  public static AppReview providesAppReview(
      AndroidModule instance, UserPreferencesRepositoryContract userPreferencesRepositoryContract,
      AppReviewAdapter adapter) {
    // A null AppReview from the module throws NullPointerException through
    // checkNotNullFromProvides.
    return Preconditions.checkNotNullFromProvides(instance.providesAppReview(userPreferencesRepositoryContract, adapter));
  }
}
