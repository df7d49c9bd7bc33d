/*
 * Fills the dependency fields of a ChangeBackupPasswordActivity. The constructor, or create, keeps
 * one Provider per dependency. injectMembers then asks each Provider for a value in a fixed order
 * and hands it to the matching public static inject method, which writes exactly one field on the
 * activity. Nothing is cached here, so every injectMembers call fetches all eleven values again;
 * whether they are new or shared objects depends on how each binding is scoped.
 */
package com.zendetra.authy.activities.authenticator;

import com.squareup.otto.Bus;
import com.zendetra.authy.app_protection.LockManager;
import com.zendetra.authy.apps.authenticator.repository.AuthenticatorAppsRepository;
import com.zendetra.authy.models.BackupManager;
import com.zendetra.authy.models.PasswordTimestampProvider;
import com.zendetra.authy.models.analytics.AnalyticsController;
import com.zendetra.authy.models.tokens.TokensCollection;
import com.zendetra.authy.util.IntentHelper;
import com.zendetra.authy.workers.AppsWorker;

import dagger.MembersInjector;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

/**
 * Dagger members injector for ChangeBackupPasswordActivity. Each inject method writes the field
 * directly, so the fields must stay non-private.
 */
public final class ChangeBackupPasswordActivity_MembersInjector implements MembersInjector<ChangeBackupPasswordActivity> {
  /**
   * A provider field is read only inside injectMembers; the value it returns is written to the
   * activity and not kept here.
   */
  private final Provider<Bus> busProvider;

  private final Provider<PasswordTimestampProvider> timeStampStorageProvider;

  private final Provider<TokensCollection> tokensCollectionProvider;

  private final Provider<BackupManager> backupManagerProvider;

  private final Provider<AnalyticsController> analyticsControllerProvider;

  private final Provider<LockManager> lockManagerProvider;

  private final Provider<IntentHelper> intentHelperProvider;

  private final Provider<AuthenticatorAppsRepository> authenticatorAppsRepositoryProvider;

  private final Provider<AppsWorker> appsWorkerProvider;

  /**
   * The background and main dispatcher providers share the type Provider<CoroutineDispatcher>, so
   * only their position tells them apart. Swapping them in the constructor, create or
   * injectMembers still compiles but puts each dispatcher in the other's field.
   */
  private final Provider<CoroutineDispatcher> backgroundDispatcherProvider;

  private final Provider<CoroutineDispatcher> mainDispatcherProvider;

  /**
   * Only stores the providers; no get() is called, so building the injector builds none of the
   * eleven dependencies.
   */
  public ChangeBackupPasswordActivity_MembersInjector(
      Provider<Bus> busProvider, Provider<PasswordTimestampProvider> timeStampStorageProvider,
      Provider<TokensCollection> tokensCollectionProvider,
      Provider<BackupManager> backupManagerProvider,
      Provider<AnalyticsController> analyticsControllerProvider,
      Provider<LockManager> lockManagerProvider, Provider<IntentHelper> intentHelperProvider,
      Provider<AuthenticatorAppsRepository> authenticatorAppsRepositoryProvider,
      Provider<AppsWorker> appsWorkerProvider,
      Provider<CoroutineDispatcher> backgroundDispatcherProvider,
      Provider<CoroutineDispatcher> mainDispatcherProvider) {
    this.busProvider = busProvider;
    this.timeStampStorageProvider = timeStampStorageProvider;
    this.tokensCollectionProvider = tokensCollectionProvider;
    this.backupManagerProvider = backupManagerProvider;
    this.analyticsControllerProvider = analyticsControllerProvider;
    this.lockManagerProvider = lockManagerProvider;
    this.intentHelperProvider = intentHelperProvider;
    this.authenticatorAppsRepositoryProvider = authenticatorAppsRepositoryProvider;
    this.appsWorkerProvider = appsWorkerProvider;
    this.backgroundDispatcherProvider = backgroundDispatcherProvider;
    this.mainDispatcherProvider = mainDispatcherProvider;
  }

  /**
   * Static factory with the constructor's parameter order; each call returns a new injector
   * holding the given providers.
   */
  public static MembersInjector<ChangeBackupPasswordActivity> create(
      Provider<Bus> busProvider, Provider<PasswordTimestampProvider> timeStampStorageProvider,
      Provider<TokensCollection> tokensCollectionProvider,
      Provider<BackupManager> backupManagerProvider,
      Provider<AnalyticsController> analyticsControllerProvider,
      Provider<LockManager> lockManagerProvider, Provider<IntentHelper> intentHelperProvider,
      Provider<AuthenticatorAppsRepository> authenticatorAppsRepositoryProvider,
      Provider<AppsWorker> appsWorkerProvider,
      Provider<CoroutineDispatcher> backgroundDispatcherProvider,
      Provider<CoroutineDispatcher> mainDispatcherProvider) {
    return new ChangeBackupPasswordActivity_MembersInjector(busProvider, timeStampStorageProvider, tokensCollectionProvider, backupManagerProvider, analyticsControllerProvider, lockManagerProvider, intentHelperProvider, authenticatorAppsRepositoryProvider, appsWorkerProvider, backgroundDispatcherProvider, mainDispatcherProvider);
  }

  @Override
  public void injectMembers(ChangeBackupPasswordActivity instance) {
    // Each get() runs just before its inject call, in the order listed, so if one provider throws,
    // the fields written above stay set and those below stay unset. With a null instance,
    // busProvider.get() still runs before the first field write throws a NullPointerException.
    injectBus(instance, busProvider.get());
    injectTimeStampStorage(instance, timeStampStorageProvider.get());
    injectTokensCollection(instance, tokensCollectionProvider.get());
    injectBackupManager(instance, backupManagerProvider.get());
    injectAnalyticsController(instance, analyticsControllerProvider.get());
    injectLockManager(instance, lockManagerProvider.get());
    injectIntentHelper(instance, intentHelperProvider.get());
    injectAuthenticatorAppsRepository(instance, authenticatorAppsRepositoryProvider.get());
    injectAppsWorker(instance, appsWorkerProvider.get());
    injectBackgroundDispatcher(instance, backgroundDispatcherProvider.get());
    injectMainDispatcher(instance, mainDispatcherProvider.get());
  }

  /**
   * Assigns without checks, so a null bus is stored as given; every inject method below does the
   * same for its own field.
   */
  public static void injectBus(ChangeBackupPasswordActivity instance, Bus bus) {
    instance.bus = bus;
  }

  /**
   * The activity field is timeStampStorage while its type is PasswordTimestampProvider; the value
   * passes through unchanged.
   */
  public static void injectTimeStampStorage(
      ChangeBackupPasswordActivity instance, PasswordTimestampProvider timeStampStorage) {
    instance.timeStampStorage = timeStampStorage;
  }

  public static void injectTokensCollection(
      ChangeBackupPasswordActivity instance, TokensCollection tokensCollection) {
    instance.tokensCollection = tokensCollection;
  }

  public static void injectBackupManager(
      ChangeBackupPasswordActivity instance, BackupManager backupManager) {
    instance.backupManager = backupManager;
  }

  public static void injectAnalyticsController(
      ChangeBackupPasswordActivity instance, AnalyticsController analyticsController) {
    instance.analyticsController = analyticsController;
  }

  /**
   * Public and static, so any single field, such as the lock manager here, can be set without
   * running the full injectMembers.
   */
  public static void injectLockManager(ChangeBackupPasswordActivity instance, LockManager lockManager) {
    instance.lockManager = lockManager;
  }

  public static void injectIntentHelper(
      ChangeBackupPasswordActivity instance, IntentHelper intentHelper) {
    instance.intentHelper = intentHelper;
  }

  public static void injectAuthenticatorAppsRepository(
      ChangeBackupPasswordActivity instance,
      AuthenticatorAppsRepository authenticatorAppsRepository) {
    instance.authenticatorAppsRepository = authenticatorAppsRepository;
  }

  public static void injectAppsWorker(ChangeBackupPasswordActivity instance, AppsWorker appsWorker) {
    instance.appsWorker = appsWorker;
  }

  /**
   * The background dispatcher goes here and the main one goes in injectMainDispatcher; only the
   * method chosen in injectMembers keeps them apart.
   */
  public static void injectBackgroundDispatcher(
      ChangeBackupPasswordActivity instance, CoroutineDispatcher backgroundDispatcher) {
    instance.backgroundDispatcher = backgroundDispatcher;
  }

  public static void injectMainDispatcher(
      ChangeBackupPasswordActivity instance, CoroutineDispatcher mainDispatcher) {
    instance.mainDispatcher = mainDispatcher;
  }
}
