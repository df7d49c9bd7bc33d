/*
 * Provides DevicesApi from the shared ApiContainer by way of ApiModule. The container is fetched
 * from its provider inside get(), and the module reads the devicesApi property. The analytics
 * token manager factory below also takes a DevicesApi.
 */
package com.zendetra.authy.di.modules;

import com.zendetra.authy.api.ApiContainer;
import com.zendetra.authy.api.apis.DevicesApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Provision factory for ApiModule; each get() calls the module method again.
 */
@SuppressWarnings({"unchecked", "rawtypes"})
public final class ApiModule_ProvidesDevicesApiFactory implements Factory<DevicesApi> {
  private final ApiModule module;

  private final Provider<ApiContainer> apiContainerProvider;

  public ApiModule_ProvidesDevicesApiFactory(
      ApiModule module, Provider<ApiContainer> apiContainerProvider) {
    this.module = module;
    this.apiContainerProvider = apiContainerProvider;
  }

  @Override
  public DevicesApi get() {
    // Resolving the container at call time lets the graph wire this factory before the container
    // provider can produce anything.
    return providesDevicesApi(module, apiContainerProvider.get());
  }

  public static ApiModule_ProvidesDevicesApiFactory create(
      ApiModule module, Provider<ApiContainer> apiContainerProvider) {
    return new ApiModule_ProvidesDevicesApiFactory(module, apiContainerProvider);
  }

  public static DevicesApi providesDevicesApi(ApiModule instance, ApiContainer apiContainer) {
    // checkNotNullFromProvides rejects a null devicesApi with NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.providesDevicesApi(apiContainer));
  }
}
