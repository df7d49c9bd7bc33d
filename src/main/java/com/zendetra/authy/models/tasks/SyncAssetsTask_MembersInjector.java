/*
 * Sets the two injected fields of a SyncAssetsTask, the assets manager and the tokens collection.
 * Each injectMembers call fetches both from their providers right away, in that order, and writes
 * them through the static inject methods, which can also be used on their own.
 */
package com.zendetra.authy.models.tasks;

import com.zendetra.authy.models.tokens.TokensCollection;
import com.zendetra.authy.util.AuthyAssetsManager;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Dagger members injector for SyncAssetsTask. Each inject method writes the field directly, so the
 * fields must stay non-private.
 */
public final class SyncAssetsTask_MembersInjector implements MembersInjector<SyncAssetsTask> {
  private final Provider<AuthyAssetsManager> assetsManagerProvider;

  private final Provider<TokensCollection> tokensCollectionProvider;

  /**
   * Only stores the providers; none is called until injectMembers runs.
   */
  public SyncAssetsTask_MembersInjector(
      Provider<AuthyAssetsManager> assetsManagerProvider,
      Provider<TokensCollection> tokensCollectionProvider) {
    this.assetsManagerProvider = assetsManagerProvider;
    this.tokensCollectionProvider = tokensCollectionProvider;
  }

  public static MembersInjector<SyncAssetsTask> create(
      Provider<AuthyAssetsManager> assetsManagerProvider,
      Provider<TokensCollection> tokensCollectionProvider) {
    return new SyncAssetsTask_MembersInjector(assetsManagerProvider, tokensCollectionProvider);
  }

  @Override
  public void injectMembers(SyncAssetsTask instance) {
    // If the assets manager provider throws, the tokens collection field is left unset.
    injectAssetsManager(instance, assetsManagerProvider.get());
    injectTokensCollection(instance, tokensCollectionProvider.get());
  }

  public static void injectAssetsManager(SyncAssetsTask instance, AuthyAssetsManager assetsManager) {
    instance.assetsManager = assetsManager;
  }

  public static void injectTokensCollection(
      SyncAssetsTask instance, TokensCollection tokensCollection) {
    instance.tokensCollection = tokensCollection;
  }
}
