/*
 * Parses a scanned string into a TransactionPayload. The public entry point rejects an empty
 * string, hands the string to the injected UriParser and dispatches on its scheme. Only the txotp
 * scheme reaches the private overload, which sorts the query parameters into a message, visible
 * details and hidden details. Every failure surfaces as a TransactionPayloadMapperException whose
 * code tells the caller why.
 */
package com.zendetra.authy.transactionalOtp.entity.mapper

import com.zendetra.authy.transactionalOtp.entity.TransactionPayload
import com.zendetra.authy.util.Parameter
import com.zendetra.authy.util.UriParser
import java.util.regex.Matcher
import java.util.regex.Pattern
import javax.inject.Inject

/**
 * A mapper to transform transaction payload to [TransactionPayload] entity.
 *
 * To use this mapper, you must provide a [data] string with the following structure:
 * data = txotp://token?message=[message]&details[key1]=[value1]&details[key2]=[value2]
 *
 * So an example valid data is:
 * data = txotp://token?message=hello%20world&details[city]=dublin&details[name]=authy
 */
class TransactionPayloadMapper @Inject constructor(private val uriParser: UriParser<String>) {
    /**
     * Checked with matches(), so the whole name must be details[...]; a name like
     * hidden_details[x] fails here and falls through to the next pattern.
     */
    private val detailsPattern = Pattern.compile("details\\[(.*?)]")
    private val hiddenDetailsPattern = Pattern.compile("hidden_details\\[(.*?)]")

    /**
     * @return a valid [TransactionPayload] from a valid [data]
     * @throws TransactionPayloadMapperException if [data] is not valid or if is any
     * required value is missing.
     */
    fun transactionPayload(data: String): TransactionPayload {
        if (data.isEmpty()) {
            throw TransactionPayloadMapperException(TransactionPayloadMapperException.invalidURL)
        }

        try {
            uriParser.init(data)

            return when (uriParser.getScheme()) {
                "txotp" -> {
                    transactionPayload(uriParser)
                }

                "otpauth" -> {
                    throw TransactionPayloadMapperException(TransactionPayloadMapperException.gaSchemeNotSupported)
                }

                else -> {
                    throw TransactionPayloadMapperException(TransactionPayloadMapperException.invalidScheme)
                }
            }
        } catch (exception: TransactionPayloadMapperException) {
            // Rethrown unchanged so a specific code such as invalidScheme is not turned into
            // invalidURL by the catch below, which takes every other failure, including one from
            // uriParser.init.
            throw exception
        } catch (exception: Exception) {
            throw TransactionPayloadMapperException(TransactionPayloadMapperException.invalidURL)
        }
    }

    private fun transactionPayload(uriParser: UriParser<String>): TransactionPayload {
        val details = mutableMapOf<String, String>()
        val hiddenDetails = mutableMapOf<String, String>()
        var message: String? = null

        val parameters = uriParser.getRawQueryParameters()

        // A null parameter set leaves a null message and empty maps, and names other than message,
        // details[...] and hidden_details[...] are ignored.
        parameters?.forEach {
            if (it.key == "message") {
                message = it.value
            } else if (detailsPattern.matcher(it.key).matches()) {
                // For details[city]=dublin the key is city and details maps city to dublin; a key
                // seen again overwrites the earlier value.
                val key = it.key.loadKeyFromQueryName(detailsPattern) ?: return@forEach

                // An empty key, as in details[]=x, or an empty value rejects the whole string.
                if (key.isEmpty() || it.value.isEmpty()) {
                    throw TransactionPayloadMapperException(TransactionPayloadMapperException.invalidURL)
                }

                details[key] = it.value
            } else if (hiddenDetailsPattern.matcher(it.key).matches()) {
                val key = it.key.loadKeyFromQueryName(hiddenDetailsPattern) ?: return@forEach

                if (key.isEmpty() || it.value.isEmpty()) {
                    throw TransactionPayloadMapperException(TransactionPayloadMapperException.invalidURL)
                }

                hiddenDetails[key] = it.value
            }
        }

        val finalMessage = message
        // A missing message stays null and is accepted, but message= with no text is rejected.
        if (finalMessage != null && finalMessage.isEmpty()) {
            throw TransactionPayloadMapperException(TransactionPayloadMapperException.invalidURL)
        }

        return TransactionPayload(finalMessage, details, hiddenDetails)
    }

    /**
     * Returns the first bracketed group found by find(), or null when the pattern finds nothing.
     */
    private fun String.loadKeyFromQueryName(pattern: Pattern): String? {
        val matcher = pattern.matcher(this)
        return if (matcher.find()) matcher.group(1) else null
    }
}
