package com.zendetra.authy.base_mvi.presentation.mvi

import com.zendetra.authy.base_mvi.presentation.processor.ActionProcessor
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.launch
import kotlinx.coroutines.yield

/**
 * Feeds each action through the processor and reduces every result, in the order it arrives, into
 * viewState. Actions run concurrently, each in its own coroutine of the threader's scope; results
 * are reduced on the main dispatcher, one at a time. After each new state the machine yields, so a
 * collector on the same dispatcher sees every intermediate state (and its one-shot events) rather
 * than only the last one. initAction, when given, is processed at creation.
 */
abstract class StateMachine<A : ViewAction, S : ViewState, R : ViewResult>(
    private val actionProcessor: ActionProcessor<A, R>,
    private val stateReducer: ViewStateReducer<S, R>,
    initAction: A? = null,
    initViewState: S,
    private val threader: ThreadUtil
) {

    private val state = MutableStateFlow(initViewState)

    val viewState: StateFlow<S> = state.asStateFlow()

    init {
        initAction?.let(::processViewAction)
    }

    fun processViewAction(action: A) {
        threader.scope.launch(threader.mainDispatcher) {
            actionProcessor.actionToResult(action)
                .flowOn(threader.backgroundDispatcher)
                .collect { result ->
                    state.value = stateReducer.reduce(state.value, result)
                    yield()
                }
        }
    }

    /**
     * Where the machine runs: the scope bounds its work (a view model's scope ends it with the
     * view model), results are reduced on mainDispatcher and processed on backgroundDispatcher.
     */
    class ThreadUtil(
        val scope: CoroutineScope,
        val mainDispatcher: CoroutineDispatcher,
        val backgroundDispatcher: CoroutineDispatcher
    )
}
