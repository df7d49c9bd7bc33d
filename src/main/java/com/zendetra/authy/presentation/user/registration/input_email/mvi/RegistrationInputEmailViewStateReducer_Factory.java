package com.zendetra.authy.presentation.user.registration.input_email.mvi;

import dagger.internal.Factory;

/**
 * RegistrationInputEmailViewStateReducer has no dependencies, so one stateless factory is shared
 * and each get() builds a new instance.
 */
public final class RegistrationInputEmailViewStateReducer_Factory implements Factory<RegistrationInputEmailViewStateReducer> {
  @Override
  public RegistrationInputEmailViewStateReducer get() {
    return newInstance();
  }

  public static RegistrationInputEmailViewStateReducer_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static RegistrationInputEmailViewStateReducer newInstance() {
    return new RegistrationInputEmailViewStateReducer();
  }

  private static final class InstanceHolder {
    private static final RegistrationInputEmailViewStateReducer_Factory INSTANCE = new RegistrationInputEmailViewStateReducer_Factory();
  }
}
