package com.zendetra.authy.base_mvi.presentation.mvi

/**
 * Marker for what an action processor produces; the reducer turns each one into a new state.
 */
interface ViewResult
