/*
 * Writes an id and secret key through AuthyData under "AuthyAppData". It then checks that the
 * factory's provider reads both back, and that a new AuthyData for that name is no longer valid.
 */
package com.zendetra.authy.models

import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

// compile.
@RunWith(RobolectricTestRunner::class)
class AuthyDataMigrationTest {

    @Test
    fun legacyCredentialsAreReadableAfterTheMigration() {
        AuthyData("AuthyAppData").apply {
            setId(42)
            setSecretKey("secret")
        }

        val data = AuthyDataProvider.Factory().create("AuthyAppData")

        assertEquals(42, data.id)
        assertEquals("secret", data.secretKey)
        assertFalse(AuthyData("AuthyAppData").isValid)
    }
}
