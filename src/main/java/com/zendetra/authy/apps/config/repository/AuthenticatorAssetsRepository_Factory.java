/*
 * Produces AuthenticatorAssetsRepository instances from three providers: AppsApi, TokensCollection
 * and TokensConfig. get() resolves all three on each call and passes them to newInstance, which
 * constructs the repository. create() stores the providers without resolving them.
 */
package com.zendetra.authy.apps.config.repository;

import com.zendetra.authy.api.apis.AppsApi;
import com.zendetra.authy.models.tokens.TokensCollection;
import com.zendetra.authy.models.tokens.TokensConfig;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AuthenticatorAssetsRepository_Factory implements Factory<AuthenticatorAssetsRepository> {
  private final Provider<AppsApi> appsApiProvider;

  private final Provider<TokensCollection> tokensCollectionProvider;

  private final Provider<TokensConfig> tokensConfigProvider;

  public AuthenticatorAssetsRepository_Factory(Provider<AppsApi> appsApiProvider,
      Provider<TokensCollection> tokensCollectionProvider,
      Provider<TokensConfig> tokensConfigProvider) {
    this.appsApiProvider = appsApiProvider;
    this.tokensCollectionProvider = tokensCollectionProvider;
    this.tokensConfigProvider = tokensConfigProvider;
  }

  @Override
  public AuthenticatorAssetsRepository get() {
    // A fresh repository is constructed on every call. Whether the three collaborators are shared
    // across repositories depends on the providers' scoping.
    return newInstance(appsApiProvider.get(), tokensCollectionProvider.get(), tokensConfigProvider.get());
  }

  public static AuthenticatorAssetsRepository_Factory create(Provider<AppsApi> appsApiProvider,
      Provider<TokensCollection> tokensCollectionProvider,
      Provider<TokensConfig> tokensConfigProvider) {
    return new AuthenticatorAssetsRepository_Factory(appsApiProvider, tokensCollectionProvider, tokensConfigProvider);
  }

  /**
   * The parameter order must match the repository constructor; newInstance adds no validation.
   */
  public static AuthenticatorAssetsRepository newInstance(AppsApi appsApi,
      TokensCollection tokensCollection, TokensConfig tokensConfig) {
    return new AuthenticatorAssetsRepository(appsApi, tokensCollection, tokensConfig);
  }
}
