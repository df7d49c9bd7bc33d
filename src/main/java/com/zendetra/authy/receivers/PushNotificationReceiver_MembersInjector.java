/*
 * Fills both injected fields of PushNotificationReceiver. Each injectMembers call takes one value
 * from each provider, tokensCollection first and then notificationHelper, and assigns them through
 * the two static inject methods, which a component can also call on their own.
 */
package com.zendetra.authy.receivers;

import com.zendetra.authy.models.tokens.TokensCollection;
import com.zendetra.authy.util.NotificationHelper;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Dagger members injector for PushNotificationReceiver. Each inject method writes the field
 * directly, so the fields must stay non-private.
 */
public final class PushNotificationReceiver_MembersInjector implements MembersInjector<PushNotificationReceiver> {
  /**
   * There is one provider per field, and each is asked on every injectMembers call.
   */
  private final Provider<TokensCollection> tokensCollectionProvider;

  private final Provider<NotificationHelper> notificationHelperProvider;

  public PushNotificationReceiver_MembersInjector(
      Provider<TokensCollection> tokensCollectionProvider,
      Provider<NotificationHelper> notificationHelperProvider) {
    this.tokensCollectionProvider = tokensCollectionProvider;
    this.notificationHelperProvider = notificationHelperProvider;
  }

  public static MembersInjector<PushNotificationReceiver> create(
      Provider<TokensCollection> tokensCollectionProvider,
      Provider<NotificationHelper> notificationHelperProvider) {
    return new PushNotificationReceiver_MembersInjector(tokensCollectionProvider, notificationHelperProvider);
  }

  @Override
  public void injectMembers(PushNotificationReceiver instance) {
    // The two assignments are independent of each other; they follow the order the fields are
    // declared in.
    injectTokensCollection(instance, tokensCollectionProvider.get());
    injectNotificationHelper(instance, notificationHelperProvider.get());
  }

  public static void injectTokensCollection(
      PushNotificationReceiver instance, TokensCollection tokensCollection) {
    // This class shares the receiver's package so it can write the package-private field directly.
    instance.tokensCollection = tokensCollection;
  }

  public static void injectNotificationHelper(
      PushNotificationReceiver instance, NotificationHelper notificationHelper) {
    instance.notificationHelper = notificationHelper;
  }
}
