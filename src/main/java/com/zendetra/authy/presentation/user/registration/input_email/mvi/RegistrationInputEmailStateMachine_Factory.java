/*
 * Builds RegistrationInputEmailStateMachine objects by combining injected parts with a value the
 * caller supplies. The action processor and view-state reducer come from providers, while the
 * StateMachine.ThreadUtil arrives as the argument to get(). Callers therefore hold this factory
 * rather than a Provider of the machine, and each get() yields a new machine.
 */
package com.zendetra.authy.presentation.user.registration.input_email.mvi;

import com.zendetra.authy.base_mvi.presentation.mvi.StateMachine;
import com.zendetra.authy.base_mvi.presentation.mvi.ViewStateReducer;
import com.zendetra.authy.base_mvi.presentation.processor.ActionProcessor;

import javax.inject.Provider;

/**
 * Does not implement Factory: the assisted values come from the caller on each get(), the rest
 * from providers.
 */
public final class RegistrationInputEmailStateMachine_Factory {
  private final Provider<ActionProcessor<RegistrationInputEmailViewAction, RegistrationInputEmailViewResult>> actionProcessorProvider;

  private final Provider<ViewStateReducer<RegistrationInputEmailViewState, RegistrationInputEmailViewResult>> stateReducerProvider;

  public RegistrationInputEmailStateMachine_Factory(
      Provider<ActionProcessor<RegistrationInputEmailViewAction, RegistrationInputEmailViewResult>> actionProcessorProvider,
      Provider<ViewStateReducer<RegistrationInputEmailViewState, RegistrationInputEmailViewResult>> stateReducerProvider) {
    this.actionProcessorProvider = actionProcessorProvider;
    this.stateReducerProvider = stateReducerProvider;
  }

  public RegistrationInputEmailStateMachine get(StateMachine.ThreadUtil threader) {
    // Both providers are resolved on every call, processor first, so whether two machines share a
    // processor or reducer depends on how those types are bound.
    return newInstance(actionProcessorProvider.get(), stateReducerProvider.get(), threader);
  }

  public static RegistrationInputEmailStateMachine_Factory create(
      Provider<ActionProcessor<RegistrationInputEmailViewAction, RegistrationInputEmailViewResult>> actionProcessorProvider,
      Provider<ViewStateReducer<RegistrationInputEmailViewState, RegistrationInputEmailViewResult>> stateReducerProvider) {
    return new RegistrationInputEmailStateMachine_Factory(actionProcessorProvider, stateReducerProvider);
  }

  /**
   * This is the static entry point for callers that already hold all three parts, and get() routes
   * through it.
   */
  public static RegistrationInputEmailStateMachine newInstance(
      ActionProcessor<RegistrationInputEmailViewAction, RegistrationInputEmailViewResult> actionProcessor,
      ViewStateReducer<RegistrationInputEmailViewState, RegistrationInputEmailViewResult> stateReducer,
      StateMachine.ThreadUtil threader) {
    return new RegistrationInputEmailStateMachine(actionProcessor, stateReducer, threader);
  }
}
