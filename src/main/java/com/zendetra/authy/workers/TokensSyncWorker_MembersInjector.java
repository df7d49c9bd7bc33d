/*
 * Fills the four injected fields of a TokensSyncWorker from Dagger providers. The providers are
 * stored by the constructor or by create. injectMembers calls get() on each one and assigns the
 * results through the static inject methods, in this order: tokens collection, assets manager,
 * notification helper, assets repository. Each static method writes one field directly, so the
 * worker's fields must be visible from this package, and a single field can be set without the
 * others.
 */
package com.zendetra.authy.workers;

import com.zendetra.authy.apps.config.repository.AuthenticatorAssetsRepository;
import com.zendetra.authy.models.tokens.TokensCollection;
import com.zendetra.authy.util.AuthyAssetsManager;
import com.zendetra.authy.util.NotificationHelper;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class TokensSyncWorker_MembersInjector implements MembersInjector<TokensSyncWorker> {
  /**
   * Each provider is kept unresolved, so each injectMembers call asks it again; whether it returns
   * a new object or a shared one depends on the binding's scope.
   */
  private final Provider<TokensCollection> tokensCollectionProvider;

  private final Provider<AuthyAssetsManager> assetsManagerProvider;

  private final Provider<NotificationHelper> notificationHelperProvider;

  private final Provider<AuthenticatorAssetsRepository> authenticatorAssetsRepositoryProvider;

  public TokensSyncWorker_MembersInjector(Provider<TokensCollection> tokensCollectionProvider,
      Provider<AuthyAssetsManager> assetsManagerProvider,
      Provider<NotificationHelper> notificationHelperProvider,
      Provider<AuthenticatorAssetsRepository> authenticatorAssetsRepositoryProvider) {
    this.tokensCollectionProvider = tokensCollectionProvider;
    this.assetsManagerProvider = assetsManagerProvider;
    this.notificationHelperProvider = notificationHelperProvider;
    this.authenticatorAssetsRepositoryProvider = authenticatorAssetsRepositoryProvider;
  }

  /**
   * Static factory that does the same as the constructor, taking the providers in the same order.
   */
  public static MembersInjector<TokensSyncWorker> create(
      Provider<TokensCollection> tokensCollectionProvider,
      Provider<AuthyAssetsManager> assetsManagerProvider,
      Provider<NotificationHelper> notificationHelperProvider,
      Provider<AuthenticatorAssetsRepository> authenticatorAssetsRepositoryProvider) {
    return new TokensSyncWorker_MembersInjector(tokensCollectionProvider, assetsManagerProvider, notificationHelperProvider, authenticatorAssetsRepositoryProvider);
  }

  @Override
  public void injectMembers(TokensSyncWorker instance) {
    // Each provider is queried once for each worker injected, and the fields are set in the order
    // listed.
    injectTokensCollection(instance, tokensCollectionProvider.get());
    injectAssetsManager(instance, assetsManagerProvider.get());
    injectNotificationHelper(instance, notificationHelperProvider.get());
    injectAuthenticatorAssetsRepository(instance, authenticatorAssetsRepositoryProvider.get());
  }

  public static void injectTokensCollection(TokensSyncWorker instance,
      TokensCollection tokensCollection) {
    // Plain field write with no null check, so a null argument leaves the field null.
    instance.tokensCollection = tokensCollection;
  }

  public static void injectAssetsManager(TokensSyncWorker instance,
      AuthyAssetsManager assetsManager) {
    instance.assetsManager = assetsManager;
  }

  public static void injectNotificationHelper(TokensSyncWorker instance,
      NotificationHelper notificationHelper) {
    instance.notificationHelper = notificationHelper;
  }

  public static void injectAuthenticatorAssetsRepository(TokensSyncWorker instance,
      AuthenticatorAssetsRepository authenticatorAssetsRepository) {
    // Like the other setters, this overwrites any value the field already held.
    instance.authenticatorAssetsRepository = authenticatorAssetsRepository;
  }
}
