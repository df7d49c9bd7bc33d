/*
 * Checks TransactionPayloadMapper on txotp URIs. A good one is mapped, and
 * TransactionPayloadDecoder then turns its percent-encoded message, details and hidden_details
 * into plain text and maps. Bad input throws TransactionPayloadMapperException, and errorOf reads
 * its code.
 */
package com.zendetra.authy.transactionalOtp

import android.app.Application
import com.zendetra.authy.transactionalOtp.entity.mapper.TransactionPayloadMapper
import com.zendetra.authy.transactionalOtp.entity.mapper.TransactionPayloadMapperException
import com.zendetra.authy.transactionalOtp.show.util.TransactionPayloadDecoder
import com.zendetra.authy.util.StringUriParser
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class TransactionPayloadMapperTest {

    private val mapper = TransactionPayloadMapper(StringUriParser())

    /**
     * Gives null when mapping succeeds; exceptions of any other type still propagate and fail the
     * test.
     */
    private fun errorOf(data: String) = try {
        mapper.transactionPayload(data)
        null
    } catch (e: TransactionPayloadMapperException) {
        e.errorCode
    }

    @Test
    fun aPayloadIsReadAndDecoded() {
        val payload = TransactionPayloadDecoder().decode(
            mapper.transactionPayload("txotp://token?message=Pay%20now&details[Amount]=10%20EUR&hidden_details[ref]=a%2Bb"))
        assertEquals("Pay now", payload.message)
        assertEquals(mapOf("Amount" to "10 EUR"), payload.details)
        // %2B decodes to a plus sign, not a space, so the hidden value stays "a+b".
        assertEquals(mapOf("ref" to "a+b"), payload.hiddenDetails)
    }

    @Test
    fun badPayloadsGiveTheirErrors() {
        // otpauth has its own code, apart from other wrong schemes such as https.
        assertEquals(TransactionPayloadMapperException.gaSchemeNotSupported, errorOf("otpauth://totp/x?secret=A"))
        assertEquals(TransactionPayloadMapperException.invalidScheme, errorOf("https://example.com?details[a]=b"))
        // An empty bracket key, an empty message and an empty string are all expected to count as
        // an invalid URL.
        assertEquals(TransactionPayloadMapperException.invalidURL, errorOf("txotp://token?details[]=b"))
        assertEquals(TransactionPayloadMapperException.invalidURL, errorOf("txotp://token?message=&details[a]=b"))
        assertEquals(TransactionPayloadMapperException.invalidURL, errorOf(""))
    }
}
