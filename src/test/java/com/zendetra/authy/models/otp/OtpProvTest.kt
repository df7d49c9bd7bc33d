/*
 * Sets the server-corrected clock through MovingFactor to a given second, then computes TOTP codes
 * from the RFC 6238 seed. It checks the 8- and 6-digit results, and that a secret that is not
 * Base32 throws OtpSourceException. After each test the correction is set back to the current
 * time.
 */
package com.zendetra.authy.models.otp

import com.zendetra.authy.models.exceptions.OtpSourceException
import com.zendetra.authy.models.movingFactor.MovingFactor
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test

class OtpProvTest {

    // RFC 6238 appendix B: the ASCII seed "12345678901234567890" (SHA-1), in Base32.
    private val rfcSecret = "GEZDGNBVGY3TQOJQGEZDGNBVGY3TQOJQ"

    @After
    fun resetClock() = MovingFactor.updateMovingFactorCorrection(System.currentTimeMillis())

    private fun otpAt(seconds: Long, digits: Int): String {
        // The server-corrected time is what the codes are computed at.
        MovingFactor.updateMovingFactorCorrection(seconds * 1000)
        return OtpProv().calcOtp(rfcSecret, digits)
    }

    @Test
    fun matchesTheRfc6238Vectors() {
        assertEquals("89005924", otpAt(1234567890, 8))
        assertEquals("69279037", otpAt(2000000000, 8))
    }

    @Test
    fun shorterCodesAreTheLastDigits() {
        assertEquals("005924", otpAt(1234567890, 6))
    }

    @Test(expected = OtpSourceException::class)
    fun aSecretThatIsNotBase32IsRefused() {
        OtpProv().calcOtp("NOT-BASE32-1!", 6)
    }
}
