/*
 * Checks AuthyAppJWTMapper.fromUri. An account URI's token query value comes back as the token,
 * and a token with no dots throws AuthyAppJWTError with invalidScheme.
 */
package com.zendetra.authy.scan.entity.mapper

import android.app.Application
import android.net.Uri
import com.zendetra.authy.scan.errors.AuthyAppJWTError
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AuthyAppJWTMapperTest {

    private val mapper = AuthyAppJWTMapper()

    @Test
    fun accountUriGivesItsToken() {
        assertEquals("aaa.bbb.ccc", mapper.fromUri(Uri.parse("authy://account?token=aaa.bbb.ccc")).token)
    }

    @Test
    fun tokenThatIsNotAJwtIsRefused() {
        val error = try {
            mapper.fromUri(Uri.parse("authy://account?token=plain"))
            // The result is null only if nothing was thrown, which fails the assert below.
            null
        } catch (e: AuthyAppJWTError) {
            e.errorCode
        }
        assertEquals(AuthyAppJWTError.invalidScheme, error)
    }
}
