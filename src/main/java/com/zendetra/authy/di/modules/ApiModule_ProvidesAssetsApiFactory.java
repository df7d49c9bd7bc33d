/*
 * Resolves the ApiContainer, then returns its assetsApi through ApiModule. Every get() repeats
 * both steps because this class keeps no instance. The static method is the same lookup without a
 * factory.
 */
package com.zendetra.authy.di.modules;

import com.zendetra.authy.api.ApiContainer;
import com.zendetra.authy.api.apis.AssetsApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Provision factory for ApiModule; each get() calls the module method again.
 */
@SuppressWarnings({"unchecked", "rawtypes"})
public final class ApiModule_ProvidesAssetsApiFactory implements Factory<AssetsApi> {
  private final ApiModule module;

  private final Provider<ApiContainer> apiContainerProvider;

  public ApiModule_ProvidesAssetsApiFactory(
      ApiModule module, Provider<ApiContainer> apiContainerProvider) {
    this.module = module;
    this.apiContainerProvider = apiContainerProvider;
  }

  @Override
  public AssetsApi get() {
    // The provider is asked on each call, so the container's scope decides whether repeated calls
    // see one source.
    return providesAssetsApi(module, apiContainerProvider.get());
  }

  public static ApiModule_ProvidesAssetsApiFactory create(
      ApiModule module, Provider<ApiContainer> apiContainerProvider) {
    return new ApiModule_ProvidesAssetsApiFactory(module, apiContainerProvider);
  }

  public static AssetsApi providesAssetsApi(ApiModule instance, ApiContainer apiContainer) {
    // A null assetsApi becomes a NullPointerException here instead of a null injection.
    return Preconditions.checkNotNullFromProvides(instance.providesAssetsApi(apiContainer));
  }
}
