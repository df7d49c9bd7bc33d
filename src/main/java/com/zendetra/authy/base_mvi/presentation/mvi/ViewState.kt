package com.zendetra.authy.base_mvi.presentation.mvi

/**
 * Marker for the state a screen renders.
 */
interface ViewState
