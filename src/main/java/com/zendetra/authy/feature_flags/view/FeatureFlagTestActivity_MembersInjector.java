/*
 * Dagger members injector that sets the presenter field of a FeatureFlagTestActivity.
 * injectMembers takes one presenter from the provider and passes it to the static
 * injectFeatureFlagTestPresenter, which callers with a presenter already in hand can also use.
 * create() builds the injector.
 */
package com.zendetra.authy.feature_flags.view;

import com.zendetra.authy.feature_flags.presenter.FeatureFlagTestPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Dagger members injector for FeatureFlagTestActivity. Each inject method writes the field
 * directly, so the fields must stay non-private.
 */
public final class FeatureFlagTestActivity_MembersInjector implements MembersInjector<FeatureFlagTestActivity> {
  private final Provider<FeatureFlagTestPresenter> featureFlagTestPresenterProvider;

  public FeatureFlagTestActivity_MembersInjector(
      Provider<FeatureFlagTestPresenter> featureFlagTestPresenterProvider) {
    this.featureFlagTestPresenterProvider = featureFlagTestPresenterProvider;
  }

  public static MembersInjector<FeatureFlagTestActivity> create(
      Provider<FeatureFlagTestPresenter> featureFlagTestPresenterProvider) {
    return new FeatureFlagTestActivity_MembersInjector(featureFlagTestPresenterProvider);
  }

  @Override
  public void injectMembers(FeatureFlagTestActivity instance) {
    // Asks the provider on every injection, so whether two activities share a presenter depends on
    // the presenter's binding.
    injectFeatureFlagTestPresenter(instance, featureFlagTestPresenterProvider.get());
  }

  public static void injectFeatureFlagTestPresenter(
      FeatureFlagTestActivity instance, FeatureFlagTestPresenter featureFlagTestPresenter) {
    instance.featureFlagTestPresenter = featureFlagTestPresenter;
  }
}
