/*
 * Sets the assets manager and user preferences on an AuthyAssetData from two providers, with one
 * get() per provider on each injectMembers call; the static inject methods set a single field.
 */
package com.zendetra.authy.models;

import com.zendetra.authy.user.repository.UserPreferencesRepositoryContract;
import com.zendetra.authy.util.AuthyAssetsManager;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Dagger members injector for AuthyAssetData. Each inject method writes the field directly, so the
 * fields must stay non-private.
 */
public final class AuthyAssetData_MembersInjector implements MembersInjector<AuthyAssetData> {
  /**
   * Supplies the assets manager that AuthyAssetData's image getters read under its serial-id
   * group.
   */
  private final Provider<AuthyAssetsManager> assetManagerProvider;

  private final Provider<UserPreferencesRepositoryContract> userPreferencesProvider;

  public AuthyAssetData_MembersInjector(
      Provider<AuthyAssetsManager> assetManagerProvider,
      Provider<UserPreferencesRepositoryContract> userPreferencesProvider) {
    this.assetManagerProvider = assetManagerProvider;
    this.userPreferencesProvider = userPreferencesProvider;
  }

  /**
   * Static form of the constructor, taking the same two providers in the same order.
   */
  public static MembersInjector<AuthyAssetData> create(
      Provider<AuthyAssetsManager> assetManagerProvider,
      Provider<UserPreferencesRepositoryContract> userPreferencesProvider) {
    return new AuthyAssetData_MembersInjector(assetManagerProvider, userPreferencesProvider);
  }

  @Override
  public void injectMembers(AuthyAssetData instance) {
    // Two independent field writes: assets manager first, then user preferences.
    injectAssetManager(instance, assetManagerProvider.get());
    injectUserPreferences(instance, userPreferencesProvider.get());
  }

  public static void injectAssetManager(AuthyAssetData instance, AuthyAssetsManager assetManager) {
    instance.assetManager = assetManager;
  }

  public static void injectUserPreferences(
      AuthyAssetData instance, UserPreferencesRepositoryContract userPreferences) {
    instance.userPreferences = userPreferences;
  }
}
