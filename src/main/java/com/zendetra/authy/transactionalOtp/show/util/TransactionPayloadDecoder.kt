/*
 * URL-decodes a transaction payload's message and the keys and values of both detail maps as
 * UTF-8, and returns a new payload. Any single string that fails to decode is kept as given, so
 * one bad entry does not fail the whole payload.
 */
package com.zendetra.authy.transactionalOtp.show.util

import com.zendetra.authy.transactionalOtp.entity.TransactionPayload
import java.net.URLDecoder
import javax.inject.Inject

class TransactionPayloadDecoder
@Inject constructor() {

    fun decode(transactionPayload: TransactionPayload): TransactionPayload {
        return TransactionPayload(
            decodeMessage(transactionPayload.message),
            decodeDetails(transactionPayload.details),
            transactionPayload.hiddenDetails.decodeDetails())
    }

    private fun decodeMessage(message: String?) = try {
        URLDecoder.decode(message, DEFAULT_DECODER_CHARSET)
    } catch (e: Exception) {
        message
    }

    // The JvmName keeps this nullable extension from clashing on the JVM with the non-null
    // decodeDetails overload; a null hiddenDetails map stays null.
    @JvmName("decodeNullableDetails")
    private fun Map<String, String>?.decodeDetails() = this?.let { decodeDetails(it) }

    private fun decodeDetails(details: Map<String, String>): MutableMap<String, String> {
        // Keys are decoded first, then values; if two raw keys decode to the same text, toMap
        // keeps the later entry.
        return details.map {
            decodeDetailKey(it) to it.value
        }.map {
            it.first to decodeDetailValue(it)
        }.toMap().toMutableMap()
    }

    private fun decodeDetailKey(detail: Map.Entry<String, String>) = try {
        URLDecoder.decode(detail.key, DEFAULT_DECODER_CHARSET)
    } catch (e: Exception) {
        detail.key
    }

    private fun decodeDetailValue(detail: Pair<String, String>) = try {
        URLDecoder.decode(detail.second, DEFAULT_DECODER_CHARSET)
    } catch (e: Exception) {
        detail.second
    }

    companion object {
        private const val DEFAULT_DECODER_CHARSET = "UTF-8"
    }

}
