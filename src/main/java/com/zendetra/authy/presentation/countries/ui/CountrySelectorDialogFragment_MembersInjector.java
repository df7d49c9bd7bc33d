/*
 * Fills the fragment's view-model factory field once the fragment exists. injectMembers pulls one
 * ViewModelProvider.Factory from the held provider and hands it to the static injectFactory, which
 * a caller can also use directly with a factory it already holds.
 */
package com.zendetra.authy.presentation.countries.ui;

import androidx.lifecycle.ViewModelProvider;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Dagger members injector for CountrySelectorDialogFragment. Each inject method writes the field
 * directly, so the fields must stay non-private.
 */
public final class CountrySelectorDialogFragment_MembersInjector implements MembersInjector<CountrySelectorDialogFragment> {
  private final Provider<ViewModelProvider.Factory> factoryProvider;

  public CountrySelectorDialogFragment_MembersInjector(Provider<ViewModelProvider.Factory> factoryProvider) {
    this.factoryProvider = factoryProvider;
  }

  public static MembersInjector<CountrySelectorDialogFragment> create(
      Provider<ViewModelProvider.Factory> factoryProvider) {
    return new CountrySelectorDialogFragment_MembersInjector(factoryProvider);
  }

  @Override
  public void injectMembers(CountrySelectorDialogFragment instance) {
    // The provider is asked again on every injection, so whether two fragments share one factory
    // depends on how that provider is bound.
    injectFactory(instance, factoryProvider.get());
  }

  public static void injectFactory(CountrySelectorDialogFragment instance, ViewModelProvider.Factory factory) {
    instance.factory = factory;
  }
}
