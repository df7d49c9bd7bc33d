package com.zendetra.authy.util

import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Test

/**
 * Round-trips a secret through CryptoHelper's password-and-salt encryption to Base64, checks that
 * a wrong password does not give the secret back, and checks how Base32String.isValid counts
 * length.
 */
class CryptoHelperTest {

    @Test
    fun theBackupPasswordAndSaltRecoverTheSecret() {
        val salt = CryptoHelper.generateSalt()
        val encrypted = CryptoHelper.AESEncryptToBase64("backup password", salt, "JBFHX9CSUMMI2IFV")
        assertFalse(encrypted.contains("JBFHX9CSUMMI2IFV"))
        assertEquals("JBFHX9CSUMMI2IFV", CryptoHelper.AESDecryptFromBase64("backup password", salt, encrypted))
    }

    @Test
    fun anotherPasswordDoesNotRecoverTheSecret() {
        val salt = CryptoHelper.generateSalt()
        val encrypted = CryptoHelper.AESEncryptToBase64("backup password", salt, "JBFHX9CSUMMI2IFV")
        // Usually a padding error; a wrong key that unpads by chance still gives other text.
        val result = runCatching { CryptoHelper.AESDecryptFromBase64("wrong password", salt, encrypted) }.getOrNull()
        // result is null when decryption throws, and null differs from the secret, so both
        // outcomes pass.
        assertNotEquals("JBFHX9CSUMMI2IFV", result)
    }

    @Test
    fun base32ValidityCountsDecodedBytes() {
        assertFalse(Base32String.isValid("JBSWY3DP!"))
        // 8 Base32 characters carry 40 bits, 5 bytes, short of the 10 asked. The 16 letters of the
        // next line carry 10 bytes, and the test expects spaces, the dash and lower case to be
        // accepted.
        assertFalse(Base32String.isValid("JBSWY3DP", 10))
        assertEquals(true, Base32String.isValid("jbsw y3dp-ehpk3pxp", 10))
    }
}
