/*
 * Fills SetupAuthenticatorActivity's injected fields: the add-account presenter and the config
 * loader. injectMembers takes one value from each provider and writes it straight into the
 * matching field. The static inject methods each set a single field and need no injector instance.
 */
package com.zendetra.authy.apps.authenticator.add.view;

import com.zendetra.authy.apps.authenticator.add.presenter.AddAuthenticatorPresenter;
import com.zendetra.authy.apps.config.loader.ConfigLoader;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Dagger members injector for SetupAuthenticatorActivity. Each inject method writes the field
 * directly, so the fields must stay non-private.
 */
public final class SetupAuthenticatorActivity_MembersInjector implements MembersInjector<SetupAuthenticatorActivity> {
  /**
   * Each injectMembers call asks these providers again, so injecting the same activity twice may
   * replace its presenter and loader with other objects, depending on their bindings.
   */
  private final Provider<AddAuthenticatorPresenter> addAuthenticatorPresenterProvider;

  private final Provider<ConfigLoader> configLoaderProvider;

  public SetupAuthenticatorActivity_MembersInjector(
      Provider<AddAuthenticatorPresenter> addAuthenticatorPresenterProvider,
      Provider<ConfigLoader> configLoaderProvider) {
    this.addAuthenticatorPresenterProvider = addAuthenticatorPresenterProvider;
    this.configLoaderProvider = configLoaderProvider;
  }

  public static MembersInjector<SetupAuthenticatorActivity> create(
      Provider<AddAuthenticatorPresenter> addAuthenticatorPresenterProvider,
      Provider<ConfigLoader> configLoaderProvider) {
    return new SetupAuthenticatorActivity_MembersInjector(addAuthenticatorPresenterProvider, configLoaderProvider);
  }

  @Override
  public void injectMembers(SetupAuthenticatorActivity instance) {
    // The presenter is written before the config loader.
    injectAddAuthenticatorPresenter(instance, addAuthenticatorPresenterProvider.get());
    injectConfigLoader(instance, configLoaderProvider.get());
  }

  public static void injectAddAuthenticatorPresenter(
      SetupAuthenticatorActivity instance, AddAuthenticatorPresenter addAuthenticatorPresenter) {
    instance.addAuthenticatorPresenter = addAuthenticatorPresenter;
  }

  public static void injectConfigLoader(
      SetupAuthenticatorActivity instance, ConfigLoader configLoader) {
    instance.configLoader = configLoader;
  }
}
