/*
 * Encrypts a fixed secret through CryptoHelper with a password and a fresh salt. It checks that
 * DefTokenDecryptor returns the secret for the same password and salt, and throws CryptoException
 * for another password.
 */
package com.zendetra.authy.models

import android.app.Application
import com.zendetra.authy.models.exceptions.CryptoException
import com.zendetra.authy.util.CryptoHelper
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class BackupEncryptionTest {

    private val secret = "JBFHX9CSUMMI2IFV"
    /**
     * JUnit makes a new instance for each test, so each test gets its own salt and a backup
     * encrypted with it.
     */
    private val salt = CryptoHelper.generateSalt()
    private val backup = CryptoHelper.AESEncryptToBase64("backup password", salt, secret)

    @Test
    fun theBackupPasswordDecryptsTheSecret() {
        assertEquals(secret, AuthenticatorToken.DefTokenDecryptor().decrypt("backup password", salt, backup))
    }

    @Test(expected = CryptoException::class)
    fun anotherPasswordIsRefused() {
        AuthenticatorToken.DefTokenDecryptor().decrypt("another password", salt, backup)
    }
}
