package com.zendetra.authy.extensions

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * Starts the block on this dispatcher, outside any screen's scope.
 */
fun CoroutineDispatcher.launch(block: suspend CoroutineScope.() -> Unit): Job =
    CoroutineScope(this).launch(block = block)

/**
 * Same as [CoroutineDispatcher.launch], with the dispatcher given first.
 */
@JvmName("launchOn")
fun launch(dispatcher: CoroutineDispatcher, block: suspend CoroutineScope.() -> Unit): Job =
    dispatcher.launch(block)
