/*
 * Supplies RememberBackupsPasswordDialog with its AnalyticsController. create or the constructor
 * stores a provider, injectMembers draws one controller from it per call, and
 * injectAnalyticsController writes it to the dialog's lateinit field.
 */
package com.zendetra.authy.ui.dialogs;

import com.zendetra.authy.models.analytics.AnalyticsController;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Dagger members injector for RememberBackupsPasswordDialog. Each inject method writes the field
 * directly, so the fields must stay non-private.
 */
public final class RememberBackupsPasswordDialog_MembersInjector implements MembersInjector<RememberBackupsPasswordDialog> {
  private final Provider<AnalyticsController> analyticsControllerProvider;

  public RememberBackupsPasswordDialog_MembersInjector(
      Provider<AnalyticsController> analyticsControllerProvider) {
    this.analyticsControllerProvider = analyticsControllerProvider;
  }

  public static MembersInjector<RememberBackupsPasswordDialog> create(
      Provider<AnalyticsController> analyticsControllerProvider) {
    return new RememberBackupsPasswordDialog_MembersInjector(analyticsControllerProvider);
  }

  @Override
  public void injectMembers(RememberBackupsPasswordDialog instance) {
    // Runs once per injectMembers call; a dialog injected again, such as after recreation, gets
    // whatever the provider returns at that time.
    injectAnalyticsController(instance, analyticsControllerProvider.get());
  }

  public static void injectAnalyticsController(
      RememberBackupsPasswordDialog instance, AnalyticsController analyticsController) {
    instance.analyticsController = analyticsController;
  }
}
