/*
 * Result of a push registration request: a success flag and its message.
 */
package com.zendetra.authy.models.data

data class PushRegisterResponse(
    val success: Boolean,
    val message: String
)
