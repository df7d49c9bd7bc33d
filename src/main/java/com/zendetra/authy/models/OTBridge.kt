package com.zendetra.authy.models

import com.zendetra.authy.database.OneTouchAccountModel
import com.zendetra.authy.models.data.sync.AuthyToken
import com.zendetra.authy.models.onetouch.OneTouchAccountCollection
import com.zendetra.authy.models.tokens.Token
import com.zendetra.authy.models.tokens.TokensCollection
import com.zendetra.onetouch.models.ApprovalRequest

/**
 * Links own-app tokens and OneTouch accounts: both carry the app's serial id.
 */
class OTBridge(
    private val oneTouchAccountCollection: OneTouchAccountCollection,
    private val tokensCollection: TokensCollection
) {

    fun getToken(account: OneTouchAccountModel): Token? = account.serialId?.let { tokensCollection.findBySerialId(it) }

    fun getToken(approvalRequest: ApprovalRequest): Token? =
        approvalRequest.serialId?.let { tokensCollection.findBySerialId(it) }

    fun getAccount(token: AuthyToken): OneTouchAccountModel? =
        oneTouchAccountCollection.findBySerialId(token.serialId)

    /**
     * Enabled once the account exists with its key pair.
     */
    fun isOneTouchEnabled(token: AuthyToken): Boolean = getAccount(token)?.keyPair != null
}
