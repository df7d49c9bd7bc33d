/*
 * Holds providers for the action processor and view-state reducer of the verification selector's
 * state machine, and combines them with two values supplied on each call. get takes the Integer
 * and a StateMachine.ThreadUtil from the caller and pulls one processor and one reducer from the
 * providers. It then passes all four to newInstance, which calls the state machine constructor in
 * that order. The class implements no Dagger interface;
 * UserVerificationSelectorStateMachine_Factory_Impl wraps it to expose
 * UserVerificationSelectorStateMachine.Factory.
 */
package com.zendetra.authy.presentation.user.verification.verification_selector.mvi;

import com.zendetra.authy.base_mvi.presentation.mvi.StateMachine;
import com.zendetra.authy.base_mvi.presentation.mvi.ViewStateReducer;
import com.zendetra.authy.base_mvi.presentation.processor.ActionProcessor;

import javax.inject.Provider;

public final class UserVerificationSelectorStateMachine_Factory {
  private final Provider<ActionProcessor<UserVerificationSelectorViewAction, UserVerificationSelectorViewResult>> actionProcessorProvider;

  private final Provider<ViewStateReducer<UserVerificationSelectorViewState, UserVerificationSelectorViewResult>> stateReducerProvider;

  public UserVerificationSelectorStateMachine_Factory(
      Provider<ActionProcessor<UserVerificationSelectorViewAction, UserVerificationSelectorViewResult>> actionProcessorProvider,
      Provider<ViewStateReducer<UserVerificationSelectorViewState, UserVerificationSelectorViewResult>> stateReducerProvider) {
    this.actionProcessorProvider = actionProcessorProvider;
    this.stateReducerProvider = stateReducerProvider;
  }

  /**
   * Each call queries both providers again and builds a new state machine. The Integer and
   * ThreadUtil are passed through exactly as given.
   */
  public UserVerificationSelectorStateMachine get(Integer integer, StateMachine.ThreadUtil threadUtil) {
    return newInstance(actionProcessorProvider.get(), stateReducerProvider.get(), integer, threadUtil);
  }

  public static UserVerificationSelectorStateMachine_Factory create(
      Provider<ActionProcessor<UserVerificationSelectorViewAction, UserVerificationSelectorViewResult>> actionProcessorProvider,
      Provider<ViewStateReducer<UserVerificationSelectorViewState, UserVerificationSelectorViewResult>> stateReducerProvider) {
    return new UserVerificationSelectorStateMachine_Factory(actionProcessorProvider, stateReducerProvider);
  }

  public static UserVerificationSelectorStateMachine newInstance(
      ActionProcessor<UserVerificationSelectorViewAction, UserVerificationSelectorViewResult> actionProcessor,
      ViewStateReducer<UserVerificationSelectorViewState, UserVerificationSelectorViewResult> stateReducer,
      Integer integer, StateMachine.ThreadUtil threadUtil) {
    return new UserVerificationSelectorStateMachine(actionProcessor, stateReducer, integer, threadUtil);
  }
}
