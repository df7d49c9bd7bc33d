package com.zendetra.authy.base_mvi.presentation.mvi

/**
 * Builds the next state from the previous one and a result; it must not keep state of its own.
 */
interface ViewStateReducer<S : ViewState, R : ViewResult> {
    fun reduce(previous: S, result: R): S
}
