/*
 * Dagger Factory for SyncApi that resolves an ApiContainer and hands it to
 * ApiModule.providesSyncApi on each get; it has the same shape as the registration factory and
 * differs only in the module method it calls.
 */
package com.zendetra.authy.di.modules;

import com.zendetra.authy.api.ApiContainer;
import com.zendetra.authy.api.apis.SyncApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ApiModule_ProvidesSyncApiFactory implements Factory<SyncApi> {
  private final ApiModule module;

  private final Provider<ApiContainer> apiContainerProvider;

  public ApiModule_ProvidesSyncApiFactory(ApiModule module,
      Provider<ApiContainer> apiContainerProvider) {
    this.module = module;
    this.apiContainerProvider = apiContainerProvider;
  }

  @Override
  public SyncApi get() {
    return providesSyncApi(module, apiContainerProvider.get());
  }

  public static ApiModule_ProvidesSyncApiFactory create(ApiModule module,
      Provider<ApiContainer> apiContainerProvider) {
    return new ApiModule_ProvidesSyncApiFactory(module, apiContainerProvider);
  }

  // Rejects a null SyncApi with NullPointerException, so a module method that cannot build the API
  // fails at injection rather than later.
  public static SyncApi providesSyncApi(ApiModule instance, ApiContainer apiContainer) {
    return Preconditions.checkNotNullFromProvides(instance.providesSyncApi(apiContainer));
  }
}
