/*
 * Builds UserVerificationProcessStateMachine objects from an injected action processor and reducer
 * plus two caller-supplied values, the view model's nested VerificationProcessData and a
 * StateMachine.ThreadUtil. Because those values differ per call, callers keep this factory and
 * call get() with them instead of receiving a ready machine.
 */
package com.zendetra.authy.presentation.user.verification.verification_process.mvi;

import com.zendetra.authy.base_mvi.presentation.mvi.StateMachine;
import com.zendetra.authy.base_mvi.presentation.mvi.ViewStateReducer;
import com.zendetra.authy.base_mvi.presentation.processor.ActionProcessor;

import javax.inject.Provider;

/**
 * Does not implement Factory: the assisted values come from the caller on each get(), the rest
 * from providers.
 */
public final class UserVerificationProcessStateMachine_Factory {
  private final Provider<ActionProcessor<UserVerificationProcessViewAction, UserVerificationProcessViewResult>> actionProcessorProvider;

  private final Provider<ViewStateReducer<UserVerificationProcessViewState, UserVerificationProcessViewResult>> stateReducerProvider;

  public UserVerificationProcessStateMachine_Factory(
      Provider<ActionProcessor<UserVerificationProcessViewAction, UserVerificationProcessViewResult>> actionProcessorProvider,
      Provider<ViewStateReducer<UserVerificationProcessViewState, UserVerificationProcessViewResult>> stateReducerProvider) {
    this.actionProcessorProvider = actionProcessorProvider;
    this.stateReducerProvider = stateReducerProvider;
  }

  /**
   * get() puts the two provided parts ahead of the caller's data and threader, giving the
   * constructor's order of processor, reducer, data, threader.
   */
  public UserVerificationProcessStateMachine get(
      UserVerificationProcessViewModel.VerificationProcessData verificationProcessData,
      StateMachine.ThreadUtil threader) {
    // The processor and reducer types here match the scoped bindings in
    // UserVerificationPresentationModule. Machines built by repeated get() calls within one
    // component therefore receive the same processor and the same reducer.
    return newInstance(actionProcessorProvider.get(), stateReducerProvider.get(), verificationProcessData, threader);
  }

  public static UserVerificationProcessStateMachine_Factory create(
      Provider<ActionProcessor<UserVerificationProcessViewAction, UserVerificationProcessViewResult>> actionProcessorProvider,
      Provider<ViewStateReducer<UserVerificationProcessViewState, UserVerificationProcessViewResult>> stateReducerProvider) {
    return new UserVerificationProcessStateMachine_Factory(actionProcessorProvider, stateReducerProvider);
  }

  public static UserVerificationProcessStateMachine newInstance(
      ActionProcessor<UserVerificationProcessViewAction, UserVerificationProcessViewResult> actionProcessor,
      ViewStateReducer<UserVerificationProcessViewState, UserVerificationProcessViewResult> stateReducer,
      UserVerificationProcessViewModel.VerificationProcessData verificationProcessData,
      StateMachine.ThreadUtil threader) {
    return new UserVerificationProcessStateMachine(actionProcessor, stateReducer, verificationProcessData, threader);
  }
}
