package com.zendetra.authy.scan.entity

/**
 * The token of an authy://account?token=... code, sent as is to enrol the user in the app.
 */
data class AuthyAppJWT(val token: String)
