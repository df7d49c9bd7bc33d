/*
 * Finds an Authy token in the TokensCollection by its serial id, then hides it or records when it
 * was reported.
 */
package com.zendetra.authy.apps.authy.datasource

import com.zendetra.authy.models.data.sync.AuthyToken
import com.zendetra.authy.models.tokens.TokensCollection
import javax.inject.Inject

class AuthyAppsLocalDataSource @Inject constructor(
    private val tokensCollection: TokensCollection
) {

    fun getAuthyApp(serialId: Long): AuthyToken? {
        return tokensCollection.findBySerialId(serialId)
    }

    fun hideAuthyApp(serialId: Long) {
        getAuthyApp(serialId)?.let { tokensCollection.hide(it) }
    }

    fun setAppReportedDate(serialId: Long, date: Long) {
        getAuthyApp(serialId)?.apply {
            reportedDate = date
        }
        // Runs even when no token matches the serial id.
        tokensCollection.save()
    }
}
