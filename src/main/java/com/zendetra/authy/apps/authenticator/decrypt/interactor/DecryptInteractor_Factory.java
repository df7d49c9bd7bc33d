/*
 * Supplies DecryptInteractor instances to Dagger from five providers: repository, backup manager,
 * backup key enrollment, apps worker and a coroutine dispatcher. get() resolves the providers left
 * to right on every call and forwards them to newInstance, which invokes the constructor. create()
 * just captures the providers, so resolution is deferred until an interactor is actually
 * requested. No instance is kept between calls.
 */
package com.zendetra.authy.apps.authenticator.decrypt.interactor;

import com.zendetra.authy.apps.authenticator.repository.AuthenticatorAppsRepositoryContract;
import com.zendetra.authy.models.BackupManager;
import com.zendetra.authy.util.BackupKeyEnrollment;
import com.zendetra.authy.workers.AppsWorker;

import dagger.internal.Factory;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

public final class DecryptInteractor_Factory implements Factory<DecryptInteractor> {
  private final Provider<AuthenticatorAppsRepositoryContract> repositoryProvider;

  private final Provider<BackupManager> backupManagerProvider;

  private final Provider<BackupKeyEnrollment> backupKeyEnrollmentProvider;

  private final Provider<AppsWorker> appsWorkerProvider;

  /**
   * The dispatcher that DecryptInteractor receives is whatever binding this provider resolves to.
   * The factory does not choose or check which thread it represents.
   */
  private final Provider<CoroutineDispatcher> mainDispatcherProvider;

  public DecryptInteractor_Factory(Provider<AuthenticatorAppsRepositoryContract> repositoryProvider,
      Provider<BackupManager> backupManagerProvider,
      Provider<BackupKeyEnrollment> backupKeyEnrollmentProvider,
      Provider<AppsWorker> appsWorkerProvider,
      Provider<CoroutineDispatcher> mainDispatcherProvider) {
    this.repositoryProvider = repositoryProvider;
    this.backupManagerProvider = backupManagerProvider;
    this.backupKeyEnrollmentProvider = backupKeyEnrollmentProvider;
    this.appsWorkerProvider = appsWorkerProvider;
    this.mainDispatcherProvider = mainDispatcherProvider;
  }

  @Override
  public DecryptInteractor get() {
    // The provider calls are evaluated in argument order, so any side effects of building the
    // repository occur before the worker or dispatcher is resolved.
    return newInstance(repositoryProvider.get(), backupManagerProvider.get(), backupKeyEnrollmentProvider.get(), appsWorkerProvider.get(), mainDispatcherProvider.get());
  }

  public static DecryptInteractor_Factory create(
      Provider<AuthenticatorAppsRepositoryContract> repositoryProvider,
      Provider<BackupManager> backupManagerProvider,
      Provider<BackupKeyEnrollment> backupKeyEnrollmentProvider,
      Provider<AppsWorker> appsWorkerProvider,
      Provider<CoroutineDispatcher> mainDispatcherProvider) {
    return new DecryptInteractor_Factory(repositoryProvider, backupManagerProvider, backupKeyEnrollmentProvider, appsWorkerProvider, mainDispatcherProvider);
  }

  /**
   * Usable outside the graph, for example in tests, by passing concrete collaborators directly.
   */
  public static DecryptInteractor newInstance(
      AuthenticatorAppsRepositoryContract repository, BackupManager backupManager,
      BackupKeyEnrollment backupKeyEnrollment, AppsWorker appsWorker,
      CoroutineDispatcher mainDispatcher) {
    return new DecryptInteractor(repository, backupManager, backupKeyEnrollment, appsWorker, mainDispatcher);
  }
}
