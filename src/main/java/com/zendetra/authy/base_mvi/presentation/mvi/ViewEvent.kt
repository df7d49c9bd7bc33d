package com.zendetra.authy.base_mvi.presentation.mvi

/**
 * A one-shot value carried by a view state: consume runs its block only the first time, so a
 * state rendered again does not repeat a navigation or a dialog.
 */
class ViewEvent<out T>(private val content: T) {

    private var consumed = false

    fun consume(block: (T) -> Unit) {
        if (consumed) return
        consumed = true
        block(content)
    }
}
