/*
 * Sets LockManagerAdapter's countDownProvider field from a Dagger provider. injectMembers pulls a
 * value from the provider on every call. The static injectCountDownProvider does only the
 * assignment, so other injectors can reuse it.
 */
package com.zendetra.authy.app_protection;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LockManagerAdapter_MembersInjector implements MembersInjector<LockManagerAdapter> {
  private final Provider<CountDownProvider> countDownProvider;

  public LockManagerAdapter_MembersInjector(Provider<CountDownProvider> countDownProvider) {
    this.countDownProvider = countDownProvider;
  }

  public static MembersInjector<LockManagerAdapter> create(
      Provider<CountDownProvider> countDownProvider) {
    return new LockManagerAdapter_MembersInjector(countDownProvider);
  }

  @Override
  public void injectMembers(LockManagerAdapter instance) {
    injectCountDownProvider(instance, countDownProvider.get());
  }

  public static void injectCountDownProvider(
      LockManagerAdapter instance, CountDownProvider countDownProvider) {
    // This is a direct field write, so countDownProvider cannot be private in LockManagerAdapter.
    instance.countDownProvider = countDownProvider;
  }
}
