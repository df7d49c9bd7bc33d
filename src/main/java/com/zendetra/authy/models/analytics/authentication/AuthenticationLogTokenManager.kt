package com.zendetra.authy.models.analytics.authentication

import com.zendetra.authy.api.apis.DevicesApi

/**
 * Hands out the authentication log token kept in storage. The devices API offers no call for it
 * yet, so the token is only what was stored.
 */
class AuthenticationLogTokenManager(
    private val storage: AuthenticationLogTokenStorage,
    private val devicesApi: DevicesApi
) {

    /**
     * Null when no token is stored.
     */
    fun getToken(): AuthenticationLogToken? = storage.load()
}
