package com.zendetra.authy.models.routingRules

import android.content.Context
import android.content.Intent
import com.zendetra.authy.activities.TokensActivity

/**
 * The last rule: it always applies and opens the tokens.
 */
class NormalRule(context: Context) : RoutingRule(context) {

    override val isValid: Boolean
        get() = true

    override val intent: Intent
        get() = Intent(context, TokensActivity::class.java)
}
