package com.zendetra.authy.extensions

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.zendetra.authy.base_mvi.presentation.mvi.StateMachine
import kotlinx.coroutines.Dispatchers

/**
 * Runs a state machine in this view model's scope: it stops when the view model is cleared,
 * reduces on the main thread and processes on the IO dispatcher.
 */
fun ViewModel.getStateMachineThreader(): StateMachine.ThreadUtil =
    StateMachine.ThreadUtil(viewModelScope, Dispatchers.Main, Dispatchers.IO)
