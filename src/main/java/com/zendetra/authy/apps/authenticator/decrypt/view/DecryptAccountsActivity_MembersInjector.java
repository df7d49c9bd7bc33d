/*
 * Each time injectMembers runs, writes a DecryptPresenter from decryptPresenterProvider into
 * DecryptAccountsActivity's decryptPresenter field. The static injectDecryptPresenter sets the
 * field from a given presenter without needing a provider.
 */
package com.zendetra.authy.apps.authenticator.decrypt.view;

import com.zendetra.authy.apps.authenticator.decrypt.presenter.DecryptPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Dagger members injector for DecryptAccountsActivity. Each inject method writes the field
 * directly, so the fields must stay non-private.
 */
public final class DecryptAccountsActivity_MembersInjector implements MembersInjector<DecryptAccountsActivity> {
  private final Provider<DecryptPresenter> decryptPresenterProvider;

  public DecryptAccountsActivity_MembersInjector(Provider<DecryptPresenter> decryptPresenterProvider) {
    this.decryptPresenterProvider = decryptPresenterProvider;
  }

  public static MembersInjector<DecryptAccountsActivity> create(
      Provider<DecryptPresenter> decryptPresenterProvider) {
    return new DecryptAccountsActivity_MembersInjector(decryptPresenterProvider);
  }

  @Override
  public void injectMembers(DecryptAccountsActivity instance) {
    // The provider is asked on every call, so a second injection may swap in another presenter,
    // depending on that provider's binding.
    injectDecryptPresenter(instance, decryptPresenterProvider.get());
  }

  public static void injectDecryptPresenter(
      DecryptAccountsActivity instance, DecryptPresenter decryptPresenter) {
    instance.decryptPresenter = decryptPresenter;
  }
}
