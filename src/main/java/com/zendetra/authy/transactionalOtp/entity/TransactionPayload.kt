/*
 * Holds a transaction's optional message, its details map and an optional map of hidden details.
 */
package com.zendetra.authy.transactionalOtp.entity

data class TransactionPayload(
    val message: String?,
    val details: Map<String, String>,
    val hiddenDetails: Map<String, String>?
)
