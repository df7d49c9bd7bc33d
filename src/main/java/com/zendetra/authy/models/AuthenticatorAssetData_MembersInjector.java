/*
 * Fills the two injected fields of AuthenticatorAssetData from providers, taking a value from each
 * provider on every injectMembers call. The static inject methods can also be called alone to set
 * a single field.
 */
package com.zendetra.authy.models;

import com.zendetra.authy.models.tokens.TokensConfig;
import com.zendetra.authy.util.AuthyAssetsManager;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Dagger members injector for AuthenticatorAssetData. Each inject method writes the field
 * directly, so the fields must stay non-private.
 */
public final class AuthenticatorAssetData_MembersInjector implements MembersInjector<AuthenticatorAssetData> {
  private final Provider<AuthyAssetsManager> assetManagerProvider;

  private final Provider<TokensConfig> tokensConfigProvider;

  public AuthenticatorAssetData_MembersInjector(
      Provider<AuthyAssetsManager> assetManagerProvider,
      Provider<TokensConfig> tokensConfigProvider) {
    this.assetManagerProvider = assetManagerProvider;
    this.tokensConfigProvider = tokensConfigProvider;
  }

  /**
   * Static form of the constructor, taking the same two providers in the same order.
   */
  public static MembersInjector<AuthenticatorAssetData> create(
      Provider<AuthyAssetsManager> assetManagerProvider,
      Provider<TokensConfig> tokensConfigProvider) {
    return new AuthenticatorAssetData_MembersInjector(assetManagerProvider, tokensConfigProvider);
  }

  @Override
  public void injectMembers(AuthenticatorAssetData instance) {
    // Assets manager is set before tokens config, and each provider's get() runs once per call.
    injectAssetManager(instance, assetManagerProvider.get());
    injectTokensConfig(instance, tokensConfigProvider.get());
  }

  public static void injectAssetManager(
      AuthenticatorAssetData instance, AuthyAssetsManager assetManager) {
    instance.assetManager = assetManager;
  }

  public static void injectTokensConfig(AuthenticatorAssetData instance, TokensConfig tokensConfig) {
    instance.tokensConfig = tokensConfig;
  }
}
