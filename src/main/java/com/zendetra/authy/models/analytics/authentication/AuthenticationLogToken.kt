package com.zendetra.authy.models.analytics.authentication

/**
 * The token sent with each event as extra "authentication_log_token".
 */
data class AuthenticationLogToken(val token: String?)
