/*
 * Navigates only when the current destination defines the requested action id. When there is no
 * current destination or no such action, it silently does nothing instead of calling navigate.
 */
package com.zendetra.authy.extensions

import androidx.navigation.NavController
import androidx.navigation.NavDirections

fun NavController.navigateSafe(destination: NavDirections) {
    currentDestination?.let { navDestination ->
        val action = navDestination.getAction(destination.actionId)
        if (action != null) {
            navigate(destination)
        }
    }
}
