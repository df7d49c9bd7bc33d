/*
 * Checks that ScanInteractor.loadUri picks its parser by the URI's scheme. The test expects an
 * otpauth URI to be reported as a parsed payload, an authy URI whose token is not a JWT as an
 * AuthyAppJWTError, and any other scheme as a FormatNotSupportedError that keeps the scheme. Every
 * output callback appends to one list, so each result is read back by the position of its call.
 * The repository answers any call by throwing from error().
 */
package com.zendetra.authy.scan.interactor

import android.app.Application
import com.zendetra.authy.apps.authy.repository.AuthyAppsRepositoryContract
import com.zendetra.authy.scan.ScanContracts
import com.zendetra.authy.scan.entity.OtpAuthPayload
import com.zendetra.authy.scan.entity.mapper.AuthyAppJWTMapper
import com.zendetra.authy.scan.entity.mapper.OtpAuthPayloadMapper
import com.zendetra.authy.scan.errors.AuthyAppJWTError
import com.zendetra.authy.scan.errors.FormatNotSupportedError
import java.lang.reflect.Proxy
import kotlinx.coroutines.Dispatchers
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ScanInteractorTest {

    /**
     * The assertions read index i as the outcome of the i-th loadUri, which holds only while each
     * call reports exactly once.
     */
    private val results = mutableListOf<Any>()

    // These paths never reach the repository.
    private val repository = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(AuthyAppsRepositoryContract::class.java)) { _, _, _ ->
        error("unused")
    } as AuthyAppsRepositoryContract

    /**
     * Dispatchers.Unconfined starts the interactor's coroutines in the calling thread, so whatever
     * they report before suspending is already in the list when loadUri returns.
     */
    private val interactor = ScanInteractor(repository, OtpAuthPayloadMapper(), AuthyAppJWTMapper(), Dispatchers.Unconfined).apply {
        output = object : ScanContracts.Interactor.Output {
            override fun onOtpAuthPayloadLoaded(otpAuthPayload: OtpAuthPayload) { results += otpAuthPayload }
            override fun onAddedApp(appId: String, name: String) { results += appId }
            override fun onAppAlreadyAdded(appId: String, name: String) { results += appId }
            override fun onSyncDisabledAuthyAppAdded() { results += "syncDisabled" }
            override fun onErrorLoadingUri(exception: Exception) { results += exception }
        }
    }

    @Test
    fun eachSchemeGoesToItsParser() {
        interactor.loadUri("otpauth://totp/Example:alice?secret=JBFHX9CSUMMI2IFV&issuer=Example")
        // "plain" has no dot-separated parts, so it can't be a JWT and must be refused on the
        // authy path.
        interactor.loadUri("authy://account?token=plain")
        interactor.loadUri("https://example.com/totp?secret=JBFHX9CSUMMI2IFV")

        assertEquals("JBFHX9CSUMMI2IFV", (results[0] as OtpAuthPayload).secretKey)
        assertTrue(results[1] is AuthyAppJWTError)
        assertEquals("https", (results[2] as FormatNotSupportedError).scheme)
    }
}
