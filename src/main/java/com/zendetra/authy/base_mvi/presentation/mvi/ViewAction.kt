package com.zendetra.authy.base_mvi.presentation.mvi

/**
 * Marker for what a screen asks its state machine to do.
 */
interface ViewAction
