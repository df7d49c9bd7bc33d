/*
 * Sets the one firebaseManager field of a FirebasePushNotificationService. injectMembers asks the
 * provider for a value on every call, and injectFirebaseManager can also be called directly with a
 * value the caller already has.
 */
package com.zendetra.authy.services;

import com.zendetra.authy.util.FirebaseManager;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Dagger members injector for FirebasePushNotificationService. Each inject method writes the field
 * directly, so the fields must stay non-private.
 */
public final class FirebasePushNotificationService_MembersInjector implements MembersInjector<FirebasePushNotificationService> {
  private final Provider<FirebaseManager> firebaseManagerProvider;

  public FirebasePushNotificationService_MembersInjector(
      Provider<FirebaseManager> firebaseManagerProvider) {
    this.firebaseManagerProvider = firebaseManagerProvider;
  }

  public static MembersInjector<FirebasePushNotificationService> create(
      Provider<FirebaseManager> firebaseManagerProvider) {
    return new FirebasePushNotificationService_MembersInjector(firebaseManagerProvider);
  }

  @Override
  public void injectMembers(FirebasePushNotificationService instance) {
    injectFirebaseManager(instance, firebaseManagerProvider.get());
  }

  /**
   * A plain field write, so the field has to stay visible from this package.
   */
  public static void injectFirebaseManager(
      FirebasePushNotificationService instance, FirebaseManager firebaseManager) {
    instance.firebaseManager = firebaseManager;
  }
}
