/*
 * Parses otpauth URIs with OtpAuthPayloadMapper. A TOTP URI gives its secret, digits and issuer. A
 * HOTP URI, a secret that is not Base32, a missing secret and another scheme each throw
 * OtpAuthUriError with their own code. errorOf turns a throw into its code.
 */
package com.zendetra.authy.scan.entity.mapper

import android.app.Application
import android.net.Uri
import com.zendetra.authy.scan.errors.OtpAuthUriError
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class OtpAuthPayloadMapperTest {

    private val mapper = OtpAuthPayloadMapper()

    private fun errorOf(uri: String): String =
        try {
            mapper.fromUri(Uri.parse(uri))
            "accepted"
        } catch (e: OtpAuthUriError) {
            e.errorCode
        }

    @Test
    fun totpUriGivesThePayload() {
        val payload = mapper.fromUri(Uri.parse("otpauth://totp/Example:alice?secret=JBFHX9CSUMMI2IFV&issuer=Example&digits=8"))
        assertEquals("JBFHX9CSUMMI2IFV", payload.secretKey)
        assertEquals(8, payload.digits)
        assertEquals("Example", payload.issuer)
    }

    @Test
    fun counterBasedUriIsRefused() {
        assertEquals(OtpAuthUriError.otpUriCounterBasedNotSupported,
            errorOf("otpauth://hotp/Example:alice?secret=JBFHX9CSUMMI2IFV&counter=1"))
    }

    @Test
    fun nonBase32SecretIsRefused() {
        assertEquals(OtpAuthUriError.otpUriDecodeError, errorOf("otpauth://totp/alice?secret=not-base32!"))
        // A URI with no secret parameter gets a different code from one whose secret cannot be
        // decoded.
        assertEquals(OtpAuthUriError.otpUriInvalidSeed, errorOf("otpauth://totp/alice?issuer=Example"))
    }

    @Test
    fun otherSchemeIsRefused() {
        assertEquals(OtpAuthUriError.otpUriInvalidScheme, errorOf("https://example.com/totp?secret=JBFHX9CSUMMI2IFV"))
    }
}
