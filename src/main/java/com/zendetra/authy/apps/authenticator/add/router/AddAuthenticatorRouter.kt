/*
 * Sends the add-authenticator flow to the tokens screen. It holds the activity context only until
 * destroy clears it, and after that both navigation calls do nothing.
 */
package com.zendetra.authy.apps.authenticator.add.router

import android.content.Context
import com.zendetra.authy.activities.TokensActivity
import com.zendetra.authy.models.tokens.TokenType
import javax.inject.Inject

class AddAuthenticatorRouter @Inject constructor(
    private var activityContext: Context?
) : AddAuthenticatorRouterContract {

    override fun goToTokens() {
        activityContext?.run {
            startActivity(TokensActivity.getIntent(this, true))
        }
    }

    /**
     * fromUri is inverted before it is passed on, so an add started from a URI passes false as the
     * last argument.
     */
    override fun goToTokens(appIdToShow: String, isNewApp: Boolean, fromUri: Boolean) {
        activityContext?.run {
            startActivity(TokensActivity.getIntent(
                this,
                appIdToShow,
                TokenType.authenticator,
                isNewApp,
                !fromUri
            ))
        }
    }

    override fun destroy() {
        activityContext = null
    }

}
