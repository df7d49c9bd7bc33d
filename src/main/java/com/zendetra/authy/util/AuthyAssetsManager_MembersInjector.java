/*
 * Sets the AssetsApi dependency of an AuthyAssetsManager as a Lazy, so nothing is built at
 * injection time.
 */
package com.zendetra.authy.util;

import com.zendetra.authy.api.apis.AssetsApi;

import dagger.Lazy;
import dagger.MembersInjector;
import dagger.internal.DoubleCheck;

import javax.inject.Provider;

/**
 * Dagger members injector for AuthyAssetsManager. Each inject method writes the field directly, so
 * the fields must stay non-private.
 */
public final class AuthyAssetsManager_MembersInjector implements MembersInjector<AuthyAssetsManager> {
  private final Provider<AssetsApi> assetsApiProvider;

  public AuthyAssetsManager_MembersInjector(Provider<AssetsApi> assetsApiProvider) {
    this.assetsApiProvider = assetsApiProvider;
  }

  public static MembersInjector<AuthyAssetsManager> create(Provider<AssetsApi> assetsApiProvider) {
    return new AuthyAssetsManager_MembersInjector(assetsApiProvider);
  }

  @Override
  public void injectMembers(AuthyAssetsManager instance) {
    // DoubleCheck.lazy creates the AssetsApi on the first get() and returns that same object
    // afterwards. Each injectMembers call wraps the provider anew, so separate instances do not
    // share one Lazy.
    injectAssetsApi(instance, DoubleCheck.lazy(assetsApiProvider));
  }

  public static void injectAssetsApi(AuthyAssetsManager instance, Lazy<AssetsApi> assetsApi) {
    instance.assetsApi = assetsApi;
  }
}
