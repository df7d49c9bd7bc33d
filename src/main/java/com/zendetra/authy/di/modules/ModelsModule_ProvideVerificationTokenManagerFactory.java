/*
 * Supplies VerificationTokenManager by resolving a RegistrationApi from its provider and passing
 * it to the module's provideVerificationTokenManager method. It needs no Context: the module and
 * the API provider are its only inputs.
 */
package com.zendetra.authy.di.modules;

import com.zendetra.authy.api.apis.RegistrationApi;
import com.zendetra.authy.models.verification.VerificationTokenManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Provision factory for ModelsModule; each get() calls the module method again.
 */
@SuppressWarnings({"unchecked", "rawtypes"})
public final class ModelsModule_ProvideVerificationTokenManagerFactory implements Factory<VerificationTokenManager> {
  private final ModelsModule module;

  private final Provider<RegistrationApi> registrationApiProvider;

  public ModelsModule_ProvideVerificationTokenManagerFactory(
      ModelsModule module, Provider<RegistrationApi> registrationApiProvider) {
    this.module = module;
    this.registrationApiProvider = registrationApiProvider;
  }

  @Override
  public VerificationTokenManager get() {
    // The RegistrationApi is obtained from its provider on each call, so any scoping of that API
    // is decided by the provider, not here.
    return provideVerificationTokenManager(module, registrationApiProvider.get());
  }

  public static ModelsModule_ProvideVerificationTokenManagerFactory create(
      ModelsModule module, Provider<RegistrationApi> registrationApiProvider) {
    return new ModelsModule_ProvideVerificationTokenManagerFactory(module, registrationApiProvider);
  }

  public static VerificationTokenManager provideVerificationTokenManager(
      ModelsModule instance, RegistrationApi registrationApi) {
    // A null VerificationTokenManager from the module is turned into NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.provideVerificationTokenManager(registrationApi));
  }
}
