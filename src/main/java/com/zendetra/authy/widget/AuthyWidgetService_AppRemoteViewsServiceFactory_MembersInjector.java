/*
 * Fills the four injected fields of the widget list's RemoteViews factory: comparator, tokens
 * collection, analytics controller and config loader. injectMembers asks each provider once per
 * call and assigns through the matching static method, in that order. The static methods also let
 * a caller set one field with a ready value and no provider.
 */
package com.zendetra.authy.widget;

import com.zendetra.authy.apps.config.loader.ConfigLoader;
import com.zendetra.authy.models.analytics.AnalyticsController;
import com.zendetra.authy.models.tokens.TokensCollection;
import com.zendetra.authy.models.tokens.TokensComparator;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Dagger members injector for AuthyWidgetService.AppRemoteViewsServiceFactory. Each inject method
 * writes the field directly, so the fields must stay non-private.
 */
public final class AuthyWidgetService_AppRemoteViewsServiceFactory_MembersInjector implements MembersInjector<AuthyWidgetService.AppRemoteViewsServiceFactory> {
  /**
   * Providers are held rather than values, so each injectMembers call gets whatever instance the
   * provider hands out at that moment.
   */
  private final Provider<TokensComparator> comparatorProvider;

  private final Provider<TokensCollection> tokensCollectionProvider;

  private final Provider<AnalyticsController> analyticsControllerProvider;

  private final Provider<ConfigLoader> configLoaderProvider;

  public AuthyWidgetService_AppRemoteViewsServiceFactory_MembersInjector(
      Provider<TokensComparator> comparatorProvider,
      Provider<TokensCollection> tokensCollectionProvider,
      Provider<AnalyticsController> analyticsControllerProvider,
      Provider<ConfigLoader> configLoaderProvider) {
    this.comparatorProvider = comparatorProvider;
    this.tokensCollectionProvider = tokensCollectionProvider;
    this.analyticsControllerProvider = analyticsControllerProvider;
    this.configLoaderProvider = configLoaderProvider;
  }

  /**
   * create returns the interface type; no provider is read until injectMembers.
   */
  public static MembersInjector<AuthyWidgetService.AppRemoteViewsServiceFactory> create(
      Provider<TokensComparator> comparatorProvider,
      Provider<TokensCollection> tokensCollectionProvider,
      Provider<AnalyticsController> analyticsControllerProvider,
      Provider<ConfigLoader> configLoaderProvider) {
    return new AuthyWidgetService_AppRemoteViewsServiceFactory_MembersInjector(comparatorProvider, tokensCollectionProvider, analyticsControllerProvider, configLoaderProvider);
  }

  /**
   * Needs an existing factory instance, so it runs after construction and must finish before the
   * factory reads any of these fields.
   */
  @Override
  public void injectMembers(AuthyWidgetService.AppRemoteViewsServiceFactory instance) {
    injectComparator(instance, comparatorProvider.get());
    injectTokensCollection(instance, tokensCollectionProvider.get());
    injectAnalyticsController(instance, analyticsControllerProvider.get());
    injectConfigLoader(instance, configLoaderProvider.get());
  }

  public static void injectComparator(
      AuthyWidgetService.AppRemoteViewsServiceFactory instance, TokensComparator comparator) {
    // Writes the field directly with no null check, so a null from the provider is stored as is.
    instance.comparator = comparator;
  }

  public static void injectTokensCollection(
      AuthyWidgetService.AppRemoteViewsServiceFactory instance, TokensCollection tokensCollection) {
    instance.tokensCollection = tokensCollection;
  }

  public static void injectAnalyticsController(
      AuthyWidgetService.AppRemoteViewsServiceFactory instance,
      AnalyticsController analyticsController) {
    instance.analyticsController = analyticsController;
  }

  public static void injectConfigLoader(
      AuthyWidgetService.AppRemoteViewsServiceFactory instance, ConfigLoader configLoader) {
    instance.configLoader = configLoader;
  }
}
