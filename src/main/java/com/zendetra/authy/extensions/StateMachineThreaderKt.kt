package com.zendetra.authy.extensions

import androidx.lifecycle.ViewModel
import com.zendetra.authy.base_mvi.presentation.mvi.StateMachine

/**
 * Property form of getStateMachineThreader(); a new threader on each read.
 */
val ViewModel.stateMachineThreader: StateMachine.ThreadUtil
    get() = getStateMachineThreader()
