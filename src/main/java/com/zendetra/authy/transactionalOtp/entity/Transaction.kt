/*
 * Pairs a transaction's payload with a numeric app serial id as an immutable value.
 */
package com.zendetra.authy.transactionalOtp.entity

data class Transaction(
    val transactionPayload: TransactionPayload,
    val appSerialId: Long
)
