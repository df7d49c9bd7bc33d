/*
 * Fills ConfirmChangePhoneActivity's user-id, account-API and analytics fields from three
 * providers. The providers are stored at construction, and no provider is called until
 * injectMembers runs. injectMembers then takes one value from each provider and writes it through
 * the matching static inject method. Those static methods need no provider, so a caller that
 * already holds a value can set that single field with them.
 */
package com.zendetra.authy.activities.settings;

import com.zendetra.authy.api.apis.AccountApi;
import com.zendetra.authy.models.UserIdProvider;
import com.zendetra.authy.models.analytics.AnalyticsController;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Dagger members injector for ConfirmChangePhoneActivity. Each inject method writes the field
 * directly, so the fields must stay non-private.
 */
public final class ConfirmChangePhoneActivity_MembersInjector implements MembersInjector<ConfirmChangePhoneActivity> {
  private final Provider<UserIdProvider> userIdStorageProvider;

  private final Provider<AccountApi> usersApiProvider;

  private final Provider<AnalyticsController> analyticsControllerProvider;

  public ConfirmChangePhoneActivity_MembersInjector(
      Provider<UserIdProvider> userIdStorageProvider, Provider<AccountApi> usersApiProvider,
      Provider<AnalyticsController> analyticsControllerProvider) {
    this.userIdStorageProvider = userIdStorageProvider;
    this.usersApiProvider = usersApiProvider;
    this.analyticsControllerProvider = analyticsControllerProvider;
  }

  public static MembersInjector<ConfirmChangePhoneActivity> create(
      Provider<UserIdProvider> userIdStorageProvider, Provider<AccountApi> usersApiProvider,
      Provider<AnalyticsController> analyticsControllerProvider) {
    return new ConfirmChangePhoneActivity_MembersInjector(userIdStorageProvider, usersApiProvider, analyticsControllerProvider);
  }

  @Override
  public void injectMembers(ConfirmChangePhoneActivity instance) {
    // Each injectMembers call asks every provider again, so whether the activity shares an
    // instance with other classes or gets a fresh one depends on the provider's scope, not on this
    // class.
    injectUserIdStorage(instance, userIdStorageProvider.get());
    injectUsersApi(instance, usersApiProvider.get());
    injectAnalyticsController(instance, analyticsControllerProvider.get());
  }

  /**
   * A plain field assignment with no null check: passing null leaves the field null, and the last
   * call wins.
   */
  public static void injectUserIdStorage(
      ConfirmChangePhoneActivity instance, UserIdProvider userIdStorage) {
    instance.userIdStorage = userIdStorage;
  }

  public static void injectUsersApi(ConfirmChangePhoneActivity instance, AccountApi usersApi) {
    instance.usersApi = usersApi;
  }

  public static void injectAnalyticsController(
      ConfirmChangePhoneActivity instance, AnalyticsController analyticsController) {
    instance.analyticsController = analyticsController;
  }
}
