package com.zendetra.authy.presentation.countries.mvi;

import dagger.internal.Factory;

/**
 * CountrySelectorViewStateReducer has no dependencies, so one stateless factory is shared and each
 * get() builds a new instance.
 */
public final class CountrySelectorViewStateReducer_Factory implements Factory<CountrySelectorViewStateReducer> {
  @Override
  public CountrySelectorViewStateReducer get() {
    return newInstance();
  }

  public static CountrySelectorViewStateReducer_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static CountrySelectorViewStateReducer newInstance() {
    return new CountrySelectorViewStateReducer();
  }

  private static final class InstanceHolder {
    private static final CountrySelectorViewStateReducer_Factory INSTANCE = new CountrySelectorViewStateReducer_Factory();
  }
}
