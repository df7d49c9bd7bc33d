/*
 * Dagger Factory for RegistrationApi: get first resolves an ApiContainer from its provider, then
 * passes it to ApiModule.providesRegistrationApi. The container is fetched on every get, so
 * whether calls share one container depends on how that provider is bound.
 */
package com.zendetra.authy.di.modules;

import com.zendetra.authy.api.ApiContainer;
import com.zendetra.authy.api.apis.RegistrationApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ApiModule_ProvidesRegistrationApiFactory implements Factory<RegistrationApi> {
  private final ApiModule module;

  private final Provider<ApiContainer> apiContainerProvider;

  public ApiModule_ProvidesRegistrationApiFactory(ApiModule module,
      Provider<ApiContainer> apiContainerProvider) {
    this.module = module;
    this.apiContainerProvider = apiContainerProvider;
  }

  @Override
  public RegistrationApi get() {
    return providesRegistrationApi(module, apiContainerProvider.get());
  }

  public static ApiModule_ProvidesRegistrationApiFactory create(ApiModule module,
      Provider<ApiContainer> apiContainerProvider) {
    return new ApiModule_ProvidesRegistrationApiFactory(module, apiContainerProvider);
  }

  // Static entry point for callers that already have the container; a null from the module method
  // raises NullPointerException instead of being injected.
  public static RegistrationApi providesRegistrationApi(ApiModule instance,
      ApiContainer apiContainer) {
    return Preconditions.checkNotNullFromProvides(instance.providesRegistrationApi(apiContainer));
  }
}
