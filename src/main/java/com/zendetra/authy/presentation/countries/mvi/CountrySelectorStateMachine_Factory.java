/*
 * Builds a CountrySelectorStateMachine from an action processor and a state reducer taken from
 * providers, plus a ThreadUtil that the caller passes in.
 */
package com.zendetra.authy.presentation.countries.mvi;

import com.zendetra.authy.base_mvi.presentation.mvi.StateMachine;
import com.zendetra.authy.base_mvi.presentation.mvi.ViewStateReducer;
import com.zendetra.authy.base_mvi.presentation.processor.ActionProcessor;

import javax.inject.Provider;

/**
 * Does not implement Factory: the assisted values come from the caller on each get(), the rest
 * from providers.
 */
public final class CountrySelectorStateMachine_Factory {
  /**
   * The provider fields stay uncalled until get(), so building this factory creates neither a
   * processor nor a reducer.
   */
  private final Provider<ActionProcessor<CountrySelectorViewAction, CountrySelectorViewResult>> actionProcessorProvider;

  private final Provider<ViewStateReducer<CountrySelectorViewState, CountrySelectorViewResult>> stateReducerProvider;

  public CountrySelectorStateMachine_Factory(
      Provider<ActionProcessor<CountrySelectorViewAction, CountrySelectorViewResult>> actionProcessorProvider,
      Provider<ViewStateReducer<CountrySelectorViewState, CountrySelectorViewResult>> stateReducerProvider) {
    this.actionProcessorProvider = actionProcessorProvider;
    this.stateReducerProvider = stateReducerProvider;
  }

  /**
   * Both providers are asked again on each call. Two machines share a processor or reducer only
   * when that binding hands out one instance, and each machine gets the threader it was passed.
   */
  public CountrySelectorStateMachine get(StateMachine.ThreadUtil threader) {
    return newInstance(actionProcessorProvider.get(), stateReducerProvider.get(), threader);
  }

  public static CountrySelectorStateMachine_Factory create(
      Provider<ActionProcessor<CountrySelectorViewAction, CountrySelectorViewResult>> actionProcessorProvider,
      Provider<ViewStateReducer<CountrySelectorViewState, CountrySelectorViewResult>> stateReducerProvider) {
    // Returns a new factory holding the two providers.
    return new CountrySelectorStateMachine_Factory(actionProcessorProvider, stateReducerProvider);
  }

  /**
   * The constructor argument order is processor, reducer, threader, and this static path needs no
   * providers.
   */
  public static CountrySelectorStateMachine newInstance(
      ActionProcessor<CountrySelectorViewAction, CountrySelectorViewResult> actionProcessor,
      ViewStateReducer<CountrySelectorViewState, CountrySelectorViewResult> stateReducer,
      StateMachine.ThreadUtil threader) {
    return new CountrySelectorStateMachine(actionProcessor, stateReducer, threader);
  }
}
