/*
 * Fills the base widget provider's two injected fields. injectMembers asks each provider for a
 * value and assigns it through the static inject methods, the tokens collection first and the
 * analytics controller second. The AuthyWidgetProvider injector reuses these static methods for
 * the fields it inherits.
 */
package com.zendetra.authy.widget;

import com.zendetra.authy.models.analytics.AnalyticsController;
import com.zendetra.authy.models.tokens.TokensCollection;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Dagger members injector for AbstractAuthyWidgetProvider. Each inject method writes the field
 * directly, so the fields must stay non-private.
 */
public final class AbstractAuthyWidgetProvider_MembersInjector implements MembersInjector<AbstractAuthyWidgetProvider> {
  private final Provider<TokensCollection> tokensCollectionProvider;

  private final Provider<AnalyticsController> analyticsControllerProvider;

  public AbstractAuthyWidgetProvider_MembersInjector(
      Provider<TokensCollection> tokensCollectionProvider,
      Provider<AnalyticsController> analyticsControllerProvider) {
    this.tokensCollectionProvider = tokensCollectionProvider;
    this.analyticsControllerProvider = analyticsControllerProvider;
  }

  /**
   * Returns the injector as the MembersInjector interface; the providers are not read until
   * injectMembers.
   */
  public static MembersInjector<AbstractAuthyWidgetProvider> create(
      Provider<TokensCollection> tokensCollectionProvider,
      Provider<AnalyticsController> analyticsControllerProvider) {
    return new AbstractAuthyWidgetProvider_MembersInjector(tokensCollectionProvider, analyticsControllerProvider);
  }

  @Override
  public void injectMembers(AbstractAuthyWidgetProvider instance) {
    // Each call asks the provider again, so whether the same instance comes back depends on the
    // provider.
    injectTokensCollection(instance, tokensCollectionProvider.get());
    injectAnalyticsController(instance, analyticsControllerProvider.get());
  }

  /**
   * Static, so a subclass's injector can set the inherited field without an instance of this
   * injector.
   */
  public static void injectTokensCollection(
      AbstractAuthyWidgetProvider instance, TokensCollection tokensCollection) {
    instance.tokensCollection = tokensCollection;
  }

  public static void injectAnalyticsController(
      AbstractAuthyWidgetProvider instance, AnalyticsController analyticsController) {
    instance.analyticsController = analyticsController;
  }
}
