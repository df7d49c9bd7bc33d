/*
 * Fills a ChangePhoneActivity's account API and user id storage fields: injectMembers gets a value
 * from each stored Provider, API first, and writes it through the static inject method of the same
 * name.
 */
package com.zendetra.authy.activities.settings;

import com.zendetra.authy.api.apis.AccountApi;
import com.zendetra.authy.models.UserIdProvider;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Dagger members injector for ChangePhoneActivity. Each inject method writes the field directly,
 * so the fields must stay non-private.
 */
public final class ChangePhoneActivity_MembersInjector implements MembersInjector<ChangePhoneActivity> {
  private final Provider<AccountApi> usersApiProvider;

  private final Provider<UserIdProvider> userIdStorageProvider;

  /**
   * Only stores the providers, so no dependency is created until injection.
   */
  public ChangePhoneActivity_MembersInjector(
      Provider<AccountApi> usersApiProvider, Provider<UserIdProvider> userIdStorageProvider) {
    this.usersApiProvider = usersApiProvider;
    this.userIdStorageProvider = userIdStorageProvider;
  }

  public static MembersInjector<ChangePhoneActivity> create(
      Provider<AccountApi> usersApiProvider, Provider<UserIdProvider> userIdStorageProvider) {
    return new ChangePhoneActivity_MembersInjector(usersApiProvider, userIdStorageProvider);
  }

  @Override
  public void injectMembers(ChangePhoneActivity instance) {
    // If the API provider throws, the user id storage field is never written.
    injectUsersApi(instance, usersApiProvider.get());
    injectUserIdStorage(instance, userIdStorageProvider.get());
  }

  /**
   * The static methods are public and assign without checks, so either field can be set alone,
   * even to null.
   */
  public static void injectUsersApi(ChangePhoneActivity instance, AccountApi usersApi) {
    instance.usersApi = usersApi;
  }

  public static void injectUserIdStorage(ChangePhoneActivity instance, UserIdProvider userIdStorage) {
    instance.userIdStorage = userIdStorage;
  }
}
