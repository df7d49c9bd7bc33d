/*
 * Reads otpauth URIs through OtpUri. A TOTP URI gives its type, secret, issuer, full label with
 * the issuer prefix, and digits. An upper-case type gives no type, digits default to 6, and a hotp
 * URI is typed hotp.
 */
package com.zendetra.authy.scan.entity.mapper

import android.app.Application
import android.net.Uri
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class OtpUriTest {

    @Test
    fun readsTheFieldsOfATotpUri() {
        val uri = OtpUri(Uri.parse("otpauth://totp/Example:alice@example.com?secret=JBFHX9CSUMMI2IFV&issuer=Example&digits=8"))
        assertEquals(OtpUri.OtpType.totp, uri.type)
        assertEquals("JBFHX9CSUMMI2IFV", uri.secret)
        assertEquals("Example", uri.issuer)
        assertEquals("Example:alice@example.com", uri.label)
        assertEquals(8, uri.otpDigits)
    }

    @Test
    fun digitsDefaultToSixAndTheTypeIsCaseSensitive() {
        val uri = OtpUri(Uri.parse("otpauth://TOTP/name?secret=JBFHX9CSUMMI2IFV"))
        // The host "TOTP" matches no type, so type is null rather than totp.
        assertNull(uri.type)
        assertEquals(6, uri.otpDigits)
        assertEquals(OtpUri.OtpType.hotp, OtpUri(Uri.parse("otpauth://hotp/name?secret=A")).type)
    }
}
