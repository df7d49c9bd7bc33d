/*
 * Supplies UserPreferencesRepositoryContract to Dagger: it takes a Context from its provider and
 * passes it to UserModule.providesFactorRepository. The static method lets callers skip creating a
 * factory instance.
 */
package com.zendetra.authy.user.di;

import android.content.Context;

import com.zendetra.authy.user.repository.UserPreferencesRepositoryContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Provision factory for UserModule; each get() calls the module method again.
 */
public final class UserModule_ProvidesFactorRepositoryFactory implements Factory<UserPreferencesRepositoryContract> {
  private final UserModule module;

  private final Provider<Context> contextProvider;

  public UserModule_ProvidesFactorRepositoryFactory(
      UserModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public UserPreferencesRepositoryContract get() {
    // A Context is requested from contextProvider again on every get().
    return providesFactorRepository(module, contextProvider.get());
  }

  public static UserModule_ProvidesFactorRepositoryFactory create(
      UserModule module, Provider<Context> contextProvider) {
    return new UserModule_ProvidesFactorRepositoryFactory(module, contextProvider);
  }

  public static UserPreferencesRepositoryContract providesFactorRepository(
      UserModule instance, Context context) {
    // checkNotNullFromProvides throws NullPointerException if the module method returns null, so a
    // null never reaches the places it is injected.
    return Preconditions.checkNotNullFromProvides(instance.providesFactorRepository(context));
  }
}
