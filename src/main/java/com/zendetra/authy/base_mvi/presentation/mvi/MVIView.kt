package com.zendetra.authy.base_mvi.presentation.mvi

/**
 * A screen that draws every state its view model publishes.
 */
interface MVIView<S : ViewState> {
    fun render(state: S)
}
