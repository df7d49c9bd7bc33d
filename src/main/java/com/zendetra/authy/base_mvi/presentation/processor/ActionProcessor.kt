package com.zendetra.authy.base_mvi.presentation.processor

import com.zendetra.authy.base_mvi.presentation.mvi.ViewAction
import com.zendetra.authy.base_mvi.presentation.mvi.ViewResult
import kotlinx.coroutines.flow.Flow

/**
 * Turns one action into the results it produces over time.
 */
interface ActionProcessor<A : ViewAction, R : ViewResult> {
    fun actionToResult(viewAction: A): Flow<R>
}
