/*
 * Supplies AppsApi by resolving the ApiContainer and reading its appsApi through ApiModule.
 * Nothing is cached in this class. The static providesAppsApi performs the same lookup for a
 * caller that already holds a container.
 */
package com.zendetra.authy.di.modules;

import com.zendetra.authy.api.ApiContainer;
import com.zendetra.authy.api.apis.AppsApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Provision factory for ApiModule; each get() calls the module method again.
 */
@SuppressWarnings({"unchecked", "rawtypes"})
public final class ApiModule_ProvidesAppsApiFactory implements Factory<AppsApi> {
  private final ApiModule module;

  private final Provider<ApiContainer> apiContainerProvider;

  public ApiModule_ProvidesAppsApiFactory(
      ApiModule module, Provider<ApiContainer> apiContainerProvider) {
    this.module = module;
    this.apiContainerProvider = apiContainerProvider;
  }

  @Override
  public AppsApi get() {
    // The container comes from its provider at call time, not when the factory is built.
    return providesAppsApi(module, apiContainerProvider.get());
  }

  public static ApiModule_ProvidesAppsApiFactory create(
      ApiModule module, Provider<ApiContainer> apiContainerProvider) {
    return new ApiModule_ProvidesAppsApiFactory(module, apiContainerProvider);
  }

  public static AppsApi providesAppsApi(ApiModule instance, ApiContainer apiContainer) {
    // A null appsApi on the container throws NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.providesAppsApi(apiContainer));
  }
}
