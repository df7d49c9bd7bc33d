package com.zendetra.authy.models.routingRules

import android.content.Context
import android.content.Intent

/**
 * One candidate for the first screen: isValid says whether it applies to the app's current state,
 * intent opens its screen. Both are read each time they are asked for.
 */
abstract class RoutingRule(protected val context: Context) {

    abstract val isValid: Boolean

    abstract val intent: Intent
}
