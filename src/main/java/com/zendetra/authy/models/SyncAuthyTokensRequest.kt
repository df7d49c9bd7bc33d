package com.zendetra.authy.models

import com.zendetra.authy.models.data.sync.AuthyToken
import com.zendetra.authy.util.Log

/**
 * SyncAuthyTokensRequest maps a hash for versions of all authy tokens on the device. Also has timestamps to keep in sync.
 */
class SyncAuthyTokensRequest(authyTokens: Collection<AuthyToken>) : HashMap<String, Any>() {
    init {
        for (token in authyTokens) {
            // Values are stored as strings; for example, app id 5 at version 3 gives "vs5" = "3".
            put("vs" + token.appId.id, token.version.toString())
            if (token.memberSince != null) {
                // Added only when memberSince is set, under a key like "membership_date[5]".
                put(String.format("membership_date[%s]", token.appId.id), token.memberSince!!.toString())
            }
        }

        Log.d("SyncAuthyTokensRequest", this.toString())
    }
}
