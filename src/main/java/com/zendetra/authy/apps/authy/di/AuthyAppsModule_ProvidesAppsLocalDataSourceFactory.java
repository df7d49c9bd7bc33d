/*
 * Supplies AuthyAppsLocalDataSource by delegating to the module's providesAppsLocalDataSource
 * method, feeding it a TokensCollection taken from its provider on each get(). The result is
 * null-checked before it is returned.
 */
package com.zendetra.authy.apps.authy.di;

import com.zendetra.authy.apps.authy.datasource.AuthyAppsLocalDataSource;
import com.zendetra.authy.models.tokens.TokensCollection;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AuthyAppsModule_ProvidesAppsLocalDataSourceFactory implements Factory<AuthyAppsLocalDataSource> {
  /**
   * The module instance is kept so that every get() runs the module's own method, including any
   * state that module carries.
   */
  private final AuthyAppsModule module;

  private final Provider<TokensCollection> tokensCollectionProvider;

  public AuthyAppsModule_ProvidesAppsLocalDataSourceFactory(AuthyAppsModule module,
      Provider<TokensCollection> tokensCollectionProvider) {
    this.module = module;
    this.tokensCollectionProvider = tokensCollectionProvider;
  }

  @Override
  public AuthyAppsLocalDataSource get() {
    return providesAppsLocalDataSource(module, tokensCollectionProvider.get());
  }

  public static AuthyAppsModule_ProvidesAppsLocalDataSourceFactory create(AuthyAppsModule module,
      Provider<TokensCollection> tokensCollectionProvider) {
    return new AuthyAppsModule_ProvidesAppsLocalDataSourceFactory(module, tokensCollectionProvider);
  }

  public static AuthyAppsLocalDataSource providesAppsLocalDataSource(AuthyAppsModule instance,
      TokensCollection tokensCollection) {
    // checkNotNullFromProvides throws NullPointerException if the module method returns null, so a
    // null data source never reaches injection.
    return Preconditions.checkNotNullFromProvides(instance.providesAppsLocalDataSource(tokensCollection));
  }
}
