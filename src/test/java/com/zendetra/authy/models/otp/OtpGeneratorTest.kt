package com.zendetra.authy.models.otp

import org.junit.Assert.assertEquals
import org.junit.Test

class OtpGeneratorTest {

    // RFC 4226 appendix D: HMAC-SHA1 results for counts 0 and 1 and their 6-digit codes.
    @Test
    fun truncatesHmacResultsAsRfc4226() {
        val generator = OtpGenerator()
        assertEquals("755224", generator.generateOTP("cc93cf18508d94934c64b65d8ba7667fb7cde4b0", 6))
        assertEquals("287082", generator.generateOTP("75a48a19d4cbe100644e8ac1397eea747a2d33ab", 6))
    }
}
