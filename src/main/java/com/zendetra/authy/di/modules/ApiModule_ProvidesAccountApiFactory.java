/*
 * Hands out AccountApi by reading it from an ApiContainer that a provider supplies at call time.
 * ApiModule marks its method @Singleton, while this class itself keeps nothing between calls.
 */
package com.zendetra.authy.di.modules;

import com.zendetra.authy.api.ApiContainer;
import com.zendetra.authy.api.apis.AccountApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Provision factory for ApiModule; each get() calls the module method again.
 */
@SuppressWarnings({"unchecked", "rawtypes"})
public final class ApiModule_ProvidesAccountApiFactory implements Factory<AccountApi> {
  private final ApiModule module;

  private final Provider<ApiContainer> apiContainerProvider;

  public ApiModule_ProvidesAccountApiFactory(
      ApiModule module, Provider<ApiContainer> apiContainerProvider) {
    this.module = module;
    this.apiContainerProvider = apiContainerProvider;
  }

  @Override
  public AccountApi get() {
    // The container provider is resolved on every get(), so a scoped container yields the same
    // AccountApi source each time.
    return providesAccountApi(module, apiContainerProvider.get());
  }

  public static ApiModule_ProvidesAccountApiFactory create(
      ApiModule module, Provider<ApiContainer> apiContainerProvider) {
    return new ApiModule_ProvidesAccountApiFactory(module, apiContainerProvider);
  }

  public static AccountApi providesAccountApi(ApiModule instance, ApiContainer apiContainer) {
    // A null property on the container throws NullPointerException here.
    return Preconditions.checkNotNullFromProvides(instance.providesAccountApi(apiContainer));
  }
}
