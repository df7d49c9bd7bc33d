/*
 * Builds the text an HMAC is computed over from a transaction payload, sorting each detail map by
 * key so the same contents always yield the same string.
 */
package com.zendetra.authy.transactionalOtp.show.util

import com.zendetra.authy.transactionalOtp.entity.TransactionPayload
import javax.inject.Inject

class TransactionPayloadHmacMessageGenerator
@Inject constructor() {

    fun generate(transactionPayload: TransactionPayload): String {
            val normalizedDetails = transactionPayload.details
                    .toSortedMap(compareBy { it })
                    .toList()
                    .joinToString(separator = "&") { "${it.first}=${it.second}" }
            val normalizedHiddenDetails = transactionPayload.hiddenDetails
                    ?.toSortedMap(compareBy { it })
                    ?.toList()
                    ?.joinToString(separator = "&") { "${it.first}=${it.second}" } ?: ""
            val normalizedMessage = transactionPayload.message ?: ""
            // For details {b=2, a=1}, no hidden details and message "Pay", the result is
            // "a=1&b=2||||Pay".
            return "$normalizedDetails||$normalizedHiddenDetails||$normalizedMessage"
    }

}
