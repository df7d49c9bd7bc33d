/*
 * Checks the local validation that ConcreteUserRegistrationUseCase applies to phone numbers and
 * country codes. Every repository method throws, so the test can pass only while validation calls
 * none of them.
 */
package com.zendetra.authy.domain.user.registration.use_case

import android.app.Application
import com.zendetra.authy.data.user.registration.repository.UserRegistrationRepository
import com.zendetra.authy.domain.user.registration.use_case.ConcreteUserRegistrationUseCase.Validator
import com.zendetra.authy.util.DeviceHelper2
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class PhoneNumberValidationTest {

    private val useCase = ConcreteUserRegistrationUseCase(
        object : UserRegistrationRepository {
            override fun formatRawPhoneNumber(rawPhoneNumber: String) = throw UnsupportedOperationException()
            override fun userStatus(countryCode: String, phoneNumber: String, uuid: String) = throw UnsupportedOperationException()
            override fun createUser(countryCode: String, phoneNumber: String, email: String) = throw UnsupportedOperationException()
        },
        DeviceHelper2(RuntimeEnvironment.getApplication())
    )

    @Test
    fun anEmptyOrMalformedNumberIsRefused() {
        // A number made only of blanks counts as EMPTY, not INVALID.
        assertEquals(Validator.EMPTY, useCase.validatePhoneNumber("  "))
        assertEquals(Validator.INVALID, useCase.validatePhoneNumber("+1 (55) 5"))
        // Spaces between groups of digits are accepted.
        assertEquals(Validator.VALID, useCase.validatePhoneNumber("555 010 0100"))
        // The country code is validated on its own, and an empty one gives EMPTY.
        assertEquals(Validator.EMPTY, useCase.validateCountryCode(""))
    }
}
