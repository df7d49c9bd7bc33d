/*
 * Sets assetManager and then tokensCollection on a SyncAssetService from two providers, fetching a
 * new value from each provider on every injectMembers call. The static methods perform the same
 * two field writes with values the caller passes in.
 */
package com.zendetra.authy.services;

import com.zendetra.authy.models.tokens.TokensCollection;
import com.zendetra.authy.util.AuthyAssetsManager;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Dagger members injector for SyncAssetService. Each inject method writes the field directly, so
 * the fields must stay non-private.
 */
public final class SyncAssetService_MembersInjector implements MembersInjector<SyncAssetService> {
  private final Provider<AuthyAssetsManager> assetManagerProvider;

  private final Provider<TokensCollection> tokensCollectionProvider;

  /**
   * Only stores the providers, so no asset manager or token collection is created until
   * injectMembers.
   */
  public SyncAssetService_MembersInjector(
      Provider<AuthyAssetsManager> assetManagerProvider,
      Provider<TokensCollection> tokensCollectionProvider) {
    this.assetManagerProvider = assetManagerProvider;
    this.tokensCollectionProvider = tokensCollectionProvider;
  }

  public static MembersInjector<SyncAssetService> create(
      Provider<AuthyAssetsManager> assetManagerProvider,
      Provider<TokensCollection> tokensCollectionProvider) {
    return new SyncAssetService_MembersInjector(assetManagerProvider, tokensCollectionProvider);
  }

  /**
   * The same two writes as the static methods below, in field order, with each value taken from
   * its provider at the time of the call.
   */
  @Override
  public void injectMembers(SyncAssetService instance) {
    injectAssetManager(instance, assetManagerProvider.get());
    injectTokensCollection(instance, tokensCollectionProvider.get());
  }

  /**
   * Writes the field directly, so it must stay non-private and in this package.
   */
  public static void injectAssetManager(SyncAssetService instance, AuthyAssetsManager assetManager) {
    instance.assetManager = assetManager;
  }

  /**
   * Sets the token collection that the service holds.
   */
  public static void injectTokensCollection(
      SyncAssetService instance, TokensCollection tokensCollection) {
    instance.tokensCollection = tokensCollection;
  }
}
