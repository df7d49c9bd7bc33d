/*
 * Bridges the common library's LogAdapter to this app's Log.logException.
 */
package com.zendetra.authy.util

import com.zendetra.commonandroid.external.LogAdapter

class ConcreteLogAdapter : LogAdapter {
    override fun logException(exception: Exception) {
        Log.logException(exception)
    }

}
