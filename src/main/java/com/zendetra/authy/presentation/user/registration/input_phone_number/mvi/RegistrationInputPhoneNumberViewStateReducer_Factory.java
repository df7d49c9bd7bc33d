/*
 * Supplies RegistrationInputPhoneNumberViewStateReducer objects by calling its no-argument
 * constructor.
 */
package com.zendetra.authy.presentation.user.registration.input_phone_number.mvi;

import dagger.internal.Factory;

/**
 * RegistrationInputPhoneNumberViewStateReducer has no dependencies, so one stateless factory is
 * shared and each get() builds a new instance.
 */
public final class RegistrationInputPhoneNumberViewStateReducer_Factory implements Factory<RegistrationInputPhoneNumberViewStateReducer> {
  @Override
  public RegistrationInputPhoneNumberViewStateReducer get() {
    return newInstance();
  }

  /**
   * Returns the same holder-held factory on every call, so repeated create() calls allocate
   * nothing.
   */
  public static RegistrationInputPhoneNumberViewStateReducer_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static RegistrationInputPhoneNumberViewStateReducer newInstance() {
    return new RegistrationInputPhoneNumberViewStateReducer();
  }

  /**
   * The JVM initializes this holder only on first access, which creates the shared factory lazily
   * and exactly once.
   */
  private static final class InstanceHolder {
    private static final RegistrationInputPhoneNumberViewStateReducer_Factory INSTANCE = new RegistrationInputPhoneNumberViewStateReducer_Factory();
  }
}
