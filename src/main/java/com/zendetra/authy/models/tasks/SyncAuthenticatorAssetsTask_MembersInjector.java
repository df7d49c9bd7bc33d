/*
 * Sets the one injected field of a SyncAuthenticatorAssetsTask, its AuthenticatorAssetsRepository,
 * fetching it from the provider each time injectMembers runs.
 */
package com.zendetra.authy.models.tasks;

import com.zendetra.authy.apps.config.repository.AuthenticatorAssetsRepository;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Dagger members injector for SyncAuthenticatorAssetsTask. Each inject method writes the field
 * directly, so the fields must stay non-private.
 */
public final class SyncAuthenticatorAssetsTask_MembersInjector implements MembersInjector<SyncAuthenticatorAssetsTask> {
  /**
   * Called once per injected task; whether the same repository comes back each time depends on how
   * it is bound.
   */
  private final Provider<AuthenticatorAssetsRepository> authenticatorAssetsRepositoryProvider;

  public SyncAuthenticatorAssetsTask_MembersInjector(
      Provider<AuthenticatorAssetsRepository> authenticatorAssetsRepositoryProvider) {
    this.authenticatorAssetsRepositoryProvider = authenticatorAssetsRepositoryProvider;
  }

  /**
   * Returns a fresh injector on each call, the same as calling the constructor.
   */
  public static MembersInjector<SyncAuthenticatorAssetsTask> create(
      Provider<AuthenticatorAssetsRepository> authenticatorAssetsRepositoryProvider) {
    return new SyncAuthenticatorAssetsTask_MembersInjector(authenticatorAssetsRepositoryProvider);
  }

  @Override
  public void injectMembers(SyncAuthenticatorAssetsTask instance) {
    injectAuthenticatorAssetsRepository(instance, authenticatorAssetsRepositoryProvider.get());
  }

  /**
   * Writes the field directly, so a caller can set the repository without going through a
   * provider.
   */
  public static void injectAuthenticatorAssetsRepository(
      SyncAuthenticatorAssetsTask instance,
      AuthenticatorAssetsRepository authenticatorAssetsRepository) {
    instance.authenticatorAssetsRepository = authenticatorAssetsRepository;
  }
}
