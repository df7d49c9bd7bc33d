package com.zendetra.authy.app_protection

/**
 * Runs timerCallback once, milliseconds after start; a new start replaces the running timer.
 */
interface CountDownProvider {
    fun start(milliseconds: Long, timerCallback: () -> Unit)
}
