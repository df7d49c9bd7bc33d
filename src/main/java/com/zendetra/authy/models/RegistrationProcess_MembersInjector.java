/*
 * Fills the dependency fields of a RegistrationProcess through Dagger's MembersInjector contract.
 * The six Providers are kept from construction. Each injectMembers call asks every Provider for a
 * value and hands it to a static helper that assigns one field directly on the instance. The
 * static helpers can also be called on their own to set a single field without building the
 * injector.
 */
package com.zendetra.authy.models;

import com.zendetra.authy.api.apis.RegistrationApi;
import com.zendetra.authy.app_protection.LockManager;
import com.zendetra.authy.models.verification.VerificationManager;
import com.zendetra.authy.storage.JsonSerializerStorage;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * The RegistrationProcess fields it writes must be reachable from this package, because the
 * helpers assign them directly instead of going through setters.
 */
public final class RegistrationProcess_MembersInjector
    implements MembersInjector<RegistrationProcess> {
  /**
   * Supplies the UserIdProvider that ends up in the userIdStorage field, even though the names
   * differ.
   */
  private final Provider<UserIdProvider> userIdStorageProvider;

  private final Provider<JsonSerializerStorage<RegistrationState>> registrationStateStorageProvider;

  private final Provider<VerificationManager> verificationManagerProvider;

  private final Provider<LockManager> lockManagerProvider;

  private final Provider<RegistrationApi> registrationApiProvider;

  private final Provider<AuthyDataProvider.Factory> authyDataProviderFactoryProvider;

  public RegistrationProcess_MembersInjector(
      Provider<UserIdProvider> userIdStorageProvider,
      Provider<JsonSerializerStorage<RegistrationState>> registrationStateStorageProvider,
      Provider<VerificationManager> verificationManagerProvider,
      Provider<LockManager> lockManagerProvider,
      Provider<RegistrationApi> registrationApiProvider,
      Provider<AuthyDataProvider.Factory> authyDataProviderFactoryProvider) {
    this.userIdStorageProvider = userIdStorageProvider;
    this.registrationStateStorageProvider = registrationStateStorageProvider;
    this.verificationManagerProvider = verificationManagerProvider;
    this.lockManagerProvider = lockManagerProvider;
    this.registrationApiProvider = registrationApiProvider;
    this.authyDataProviderFactoryProvider = authyDataProviderFactoryProvider;
  }

  /**
   * Static factory that gives the same result as the constructor, passing all six Providers on
   * positionally in the same order.
   */
  public static MembersInjector<RegistrationProcess> create(
      Provider<UserIdProvider> userIdStorageProvider,
      Provider<JsonSerializerStorage<RegistrationState>> registrationStateStorageProvider,
      Provider<VerificationManager> verificationManagerProvider,
      Provider<LockManager> lockManagerProvider,
      Provider<RegistrationApi> registrationApiProvider,
      Provider<AuthyDataProvider.Factory> authyDataProviderFactoryProvider) {
    return new RegistrationProcess_MembersInjector(
        userIdStorageProvider,
        registrationStateStorageProvider,
        verificationManagerProvider,
        lockManagerProvider,
        registrationApiProvider,
        authyDataProviderFactoryProvider);
  }

  /**
   * Calls get() on every Provider each time it runs, so whether two injected RegistrationProcess
   * objects share a dependency depends on how each Provider is scoped. If a Provider throws, the
   * fields assigned before it stay set and the later ones are never set.
   */
  @Override
  public void injectMembers(RegistrationProcess instance) {
    injectUserIdStorage(instance, userIdStorageProvider.get());
    injectRegistrationStateStorage(instance, registrationStateStorageProvider.get());
    injectVerificationManager(instance, verificationManagerProvider.get());
    injectLockManager(instance, lockManagerProvider.get());
    injectRegistrationApi(instance, registrationApiProvider.get());
    injectAuthyDataProviderFactory(instance, authyDataProviderFactoryProvider.get());
  }

  /**
   * Each helper overwrites its field without any check, so passing null sets the field to null.
   */
  public static void injectUserIdStorage(
      RegistrationProcess instance, UserIdProvider userIdStorage) {
    instance.userIdStorage = userIdStorage;
  }

  public static void injectRegistrationStateStorage(
      RegistrationProcess instance,
      JsonSerializerStorage<RegistrationState> registrationStateStorage) {
    instance.registrationStateStorage = registrationStateStorage;
  }

  public static void injectVerificationManager(
      RegistrationProcess instance, VerificationManager verificationManager) {
    instance.verificationManager = verificationManager;
  }

  public static void injectLockManager(RegistrationProcess instance, LockManager lockManager) {
    instance.lockManager = lockManager;
  }

  public static void injectRegistrationApi(
      RegistrationProcess instance, RegistrationApi registrationApi) {
    instance.registrationApi = registrationApi;
  }

  public static void injectAuthyDataProviderFactory(
      RegistrationProcess instance, AuthyDataProvider.Factory authyDataProviderFactory) {
    instance.authyDataProviderFactory = authyDataProviderFactory;
  }
}
