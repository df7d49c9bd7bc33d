package com.zendetra.authy.util

import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

/**
 * Expects the backups check to refuse a 7-character password, one of only spaces, and null, and to
 * accept the 11 characters of "long enough".
 */
class PasswordValidatorTest {

    @Test
    fun shortOrBlankPasswordsAreRefused() {
        assertFalse(PasswordValidator.isBackupsPasswordValid("short12"))
        assertFalse(PasswordValidator.isBackupsPasswordValid("          "))
        assertFalse(PasswordValidator.isBackupsPasswordValid(null))
        assertTrue(PasswordValidator.isBackupsPasswordValid("long enough"))
    }
}
