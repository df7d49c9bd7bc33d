/*
 * Fills a ChangeEmailActivity's user id storage, account API and analytics controller fields. Each
 * time injectMembers runs, it asks the stored providers for values in that order and passes each
 * value through the static inject method of the same name.
 */
package com.zendetra.authy.activities.settings;

import com.zendetra.authy.api.apis.AccountApi;
import com.zendetra.authy.models.UserIdProvider;
import com.zendetra.authy.models.analytics.AnalyticsController;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Dagger members injector for ChangeEmailActivity. Each inject method writes the field directly,
 * so the fields must stay non-private.
 */
public final class ChangeEmailActivity_MembersInjector implements MembersInjector<ChangeEmailActivity> {
  private final Provider<UserIdProvider> userIdStorageProvider;

  private final Provider<AccountApi> usersApiProvider;

  private final Provider<AnalyticsController> analyticsControllerProvider;

  /**
   * Keeps the three providers only; no dependency is built here.
   */
  public ChangeEmailActivity_MembersInjector(
      Provider<UserIdProvider> userIdStorageProvider, Provider<AccountApi> usersApiProvider,
      Provider<AnalyticsController> analyticsControllerProvider) {
    this.userIdStorageProvider = userIdStorageProvider;
    this.usersApiProvider = usersApiProvider;
    this.analyticsControllerProvider = analyticsControllerProvider;
  }

  public static MembersInjector<ChangeEmailActivity> create(
      Provider<UserIdProvider> userIdStorageProvider, Provider<AccountApi> usersApiProvider,
      Provider<AnalyticsController> analyticsControllerProvider) {
    return new ChangeEmailActivity_MembersInjector(userIdStorageProvider, usersApiProvider, analyticsControllerProvider);
  }

  @Override
  public void injectMembers(ChangeEmailActivity instance) {
    // A failing provider leaves the fields after it unset and those before it assigned.
    injectUserIdStorage(instance, userIdStorageProvider.get());
    injectUsersApi(instance, usersApiProvider.get());
    injectAnalyticsController(instance, analyticsControllerProvider.get());
  }

  /**
   * Each static inject method assigns one field with no checks, so a null value is stored as given
   * and a single field can be set without the others.
   */
  public static void injectUserIdStorage(ChangeEmailActivity instance, UserIdProvider userIdStorage) {
    instance.userIdStorage = userIdStorage;
  }

  public static void injectUsersApi(ChangeEmailActivity instance, AccountApi usersApi) {
    instance.usersApi = usersApi;
  }

  public static void injectAnalyticsController(
      ChangeEmailActivity instance, AnalyticsController analyticsController) {
    instance.analyticsController = analyticsController;
  }
}
