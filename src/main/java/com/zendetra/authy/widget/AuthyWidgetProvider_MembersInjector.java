/*
 * Fills all four injected fields of AuthyWidgetProvider. The class declares its own
 * analyticsController, which hides the base field of that name, so there are two
 * AnalyticsController providers: the first goes to the inherited field through the base injector's
 * static method, the second to the subclass field. Inherited fields are set before the subclass's
 * own.
 */
package com.zendetra.authy.widget;

import com.zendetra.authy.app_protection.LockManager;
import com.zendetra.authy.models.analytics.AnalyticsController;
import com.zendetra.authy.models.tokens.TokensCollection;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Dagger members injector for AuthyWidgetProvider. Each inject method writes the field directly,
 * so the fields must stay non-private.
 */
public final class AuthyWidgetProvider_MembersInjector implements MembersInjector<AuthyWidgetProvider> {
  private final Provider<TokensCollection> tokensCollectionProvider;

  private final Provider<AnalyticsController> analyticsControllerProvider;

  private final Provider<AnalyticsController> analyticsControllerProvider2;

  private final Provider<LockManager> lockManagerProvider;

  public AuthyWidgetProvider_MembersInjector(
      Provider<TokensCollection> tokensCollectionProvider,
      Provider<AnalyticsController> analyticsControllerProvider,
      Provider<AnalyticsController> analyticsControllerProvider2,
      Provider<LockManager> lockManagerProvider) {
    this.tokensCollectionProvider = tokensCollectionProvider;
    this.analyticsControllerProvider = analyticsControllerProvider;
    this.analyticsControllerProvider2 = analyticsControllerProvider2;
    this.lockManagerProvider = lockManagerProvider;
  }

  public static MembersInjector<AuthyWidgetProvider> create(
      Provider<TokensCollection> tokensCollectionProvider,
      Provider<AnalyticsController> analyticsControllerProvider,
      Provider<AnalyticsController> analyticsControllerProvider2,
      Provider<LockManager> lockManagerProvider) {
    return new AuthyWidgetProvider_MembersInjector(tokensCollectionProvider, analyticsControllerProvider, analyticsControllerProvider2, lockManagerProvider);
  }

  @Override
  public void injectMembers(AuthyWidgetProvider instance) {
    // Base fields go through AbstractAuthyWidgetProvider_MembersInjector, since this injector has
    // no setters for them.
    AbstractAuthyWidgetProvider_MembersInjector.injectTokensCollection(instance, tokensCollectionProvider.get());
    AbstractAuthyWidgetProvider_MembersInjector.injectAnalyticsController(instance, analyticsControllerProvider.get());
    // This sets the subclass field that AuthyWidgetProvider's own code reads; the previous call
    // set the hidden base field.
    injectAnalyticsController(instance, analyticsControllerProvider2.get());
    injectLockManager(instance, lockManagerProvider.get());
  }

  public static void injectAnalyticsController(
      AuthyWidgetProvider instance, AnalyticsController analyticsController) {
    instance.analyticsController = analyticsController;
  }

  /**
   * Sets the field onReceive reads through mustAskToken to decide whether to ask for the PIN.
   */
  public static void injectLockManager(AuthyWidgetProvider instance, LockManager lockManager) {
    instance.lockManager = lockManager;
  }
}
