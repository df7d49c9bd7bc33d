/*
 * Supplies a LinkButton with its AnalyticsController: injectMembers takes one from the provider
 * given to create or the constructor, and hands it to injectAnalyticsController, which writes it
 * straight onto the button.
 */
package com.zendetra.authy.ui.common;

import com.zendetra.authy.models.analytics.AnalyticsController;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Dagger members injector for LinkButton. Each inject method writes the field directly, so the
 * fields must stay non-private.
 */
public final class LinkButton_MembersInjector implements MembersInjector<LinkButton> {
  private final Provider<AnalyticsController> analyticsControllerProvider;

  public LinkButton_MembersInjector(Provider<AnalyticsController> analyticsControllerProvider) {
    this.analyticsControllerProvider = analyticsControllerProvider;
  }

  public static MembersInjector<LinkButton> create(
      Provider<AnalyticsController> analyticsControllerProvider) {
    return new LinkButton_MembersInjector(analyticsControllerProvider);
  }

  @Override
  public void injectMembers(LinkButton instance) {
    // Each call asks the provider again, so two buttons get the same controller only if the
    // provider returns one shared instance.
    injectAnalyticsController(instance, analyticsControllerProvider.get());
  }

  public static void injectAnalyticsController(
      LinkButton instance, AnalyticsController analyticsController) {
    instance.analyticsController = analyticsController;
  }
}
