/*
 * Builds the authentication log token manager from two inputs. One is the token storage, which the
 * next factory builds from a Context. The other is DevicesApi, read from the ApiContainer. Both
 * providers are resolved inside get() and handed to ModelsModule. So the manager depends on both
 * the storage and the network stack being constructible.
 */
package com.zendetra.authy.di.modules;

import com.zendetra.authy.api.apis.DevicesApi;
import com.zendetra.authy.models.analytics.authentication.AuthenticationLogTokenManager;
import com.zendetra.authy.models.analytics.authentication.AuthenticationLogTokenStorage;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Provision factory for ModelsModule; each get() calls the module method again.
 */
@SuppressWarnings({"unchecked", "rawtypes"})
public final class ModelsModule_ProvAnalyticsTokenManagerFactory implements Factory<AuthenticationLogTokenManager> {
  private final ModelsModule module;

  // The field is named analytics storage but holds an AuthenticationLogTokenStorage provider. The
  // name follows the module method, not the type.
  private final Provider<AuthenticationLogTokenStorage> analyticsTokenStorageProvider;

  private final Provider<DevicesApi> devicesApiProvider;

  public ModelsModule_ProvAnalyticsTokenManagerFactory(
      ModelsModule module, Provider<AuthenticationLogTokenStorage> analyticsTokenStorageProvider,
      Provider<DevicesApi> devicesApiProvider) {
    this.module = module;
    this.analyticsTokenStorageProvider = analyticsTokenStorageProvider;
    this.devicesApiProvider = devicesApiProvider;
  }

  @Override
  public AuthenticationLogTokenManager get() {
    // Arguments are evaluated left to right: storage first, then DevicesApi. Obtaining DevicesApi
    // can in turn require the ApiContainer and OkHttpClient to be built.
    return provAnalyticsTokenManager(module, analyticsTokenStorageProvider.get(), devicesApiProvider.get());
  }

  public static ModelsModule_ProvAnalyticsTokenManagerFactory create(
      ModelsModule module, Provider<AuthenticationLogTokenStorage> analyticsTokenStorageProvider,
      Provider<DevicesApi> devicesApiProvider) {
    return new ModelsModule_ProvAnalyticsTokenManagerFactory(module, analyticsTokenStorageProvider, devicesApiProvider);
  }

  public static AuthenticationLogTokenManager provAnalyticsTokenManager(
      ModelsModule instance, AuthenticationLogTokenStorage analyticsTokenStorage,
      DevicesApi devicesApi) {
    // A null manager from the module throws NullPointerException through checkNotNullFromProvides.
    return Preconditions.checkNotNullFromProvides(instance.provAnalyticsTokenManager(analyticsTokenStorage, devicesApi));
  }
}
