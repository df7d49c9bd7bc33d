/*
 * Checks registration input, keeps the confirmed phone number and email between steps, and
 * forwards network calls to the repository. The validators return EMPTY, INVALID or VALID and
 * change no state. Stored values live only in this instance, and each getter returns null until
 * its setter has run. Status lookups add this device's UUID from the helper.
 */
package com.zendetra.authy.domain.user.registration.use_case

import com.zendetra.authy.data.user.registration.repository.UserRegistrationRepository
import com.zendetra.authy.extensions.isValidEmail
import com.zendetra.authy.models.data.AuthyId
import com.zendetra.authy.models.data.DeviceStatus
import com.zendetra.authy.models.data.PhoneFormatResponse
import com.zendetra.authy.util.DeviceHelper2
import kotlinx.coroutines.flow.Flow

class ConcreteUserRegistrationUseCase(
    private val userRegistrationRepository: UserRegistrationRepository,
    private val deviceHelper: DeviceHelper2
): UserRegistrationUseCase  {

    enum class Validator {
        EMPTY,
        INVALID,
        VALID,
    }

    /**
     * Holds the country code first and the phone number second, and one call replaces both
     * together.
     */
    private var confirmedPhoneNumber: Pair<String, String>? = null
    private var confirmedEmail: String? = null

    /**
     * Any non-blank code passes, and its format is not checked.
     */
    override fun validateCountryCode(countryCode: String): Validator {
        return if (countryCode.isBlank()) {
            Validator.EMPTY
        } else {
            Validator.VALID
        }
    }

    override fun validatePhoneNumber(phoneNumber: String): Validator {
        return if (phoneNumber.isBlank()) {
            Validator.EMPTY
        } else {
            // Separators are ignored: "12-34 5" has five digits, so it is INVALID, while six or
            // more digits are VALID.
            val digits = phoneNumber.filter { it.isDigit() }

            if (digits.length < 6) {
                Validator.INVALID
            } else {
                Validator.VALID
            }
        }
    }

    override fun validateEmail(email: String): Validator {
        return if (email.isBlank()) {
            Validator.EMPTY
        } else if (email.isValidEmail()) {
            Validator.VALID
        } else {
            Validator.INVALID
        }
    }

    override fun setConfirmedFullPhoneNumber(countryCode: String, phoneNumber: String) {
        this.confirmedPhoneNumber = Pair(countryCode, phoneNumber)
    }

    /**
     * Returns null when no number has been confirmed yet, and the number getter below does the
     * same.
     */
    override fun getConfirmedCountryCode(): String? {
        this.confirmedPhoneNumber?.first?.let { countryCode ->
            return countryCode
        } ?: run {
            return null
        }
    }

    override fun getConfirmedPhoneNumber(): String? {
        this.confirmedPhoneNumber?.second?.let { phoneNumber ->
            return phoneNumber
        } ?: run {
            return null
        }
    }

    /**
     * Stores the email as given, without calling validateEmail.
     */
    override fun setConfirmedEmail(email: String) {
        this.confirmedEmail = email
    }

    override fun getConfirmedEmail(): String? {
        return this.confirmedEmail
    }

    override fun formatRawPhoneNumber(rawPhoneNumber: String): Flow<PhoneFormatResponse> {
        return userRegistrationRepository.formatRawPhoneNumber(rawPhoneNumber)
    }

    /**
     * Reads the device UUID at call time and sends it with the number.
     */
    override fun userStatus(countryCode: String, phoneNumber: String): Flow<DeviceStatus> {
        return this.userRegistrationRepository.userStatus(
            countryCode,
            phoneNumber,
            this.deviceHelper.getDeviceUuid()
        )
    }

    /**
     * Uses the arguments as given, without reading the confirmed fields or checking them again.
     */
    override fun createUser(
        countryCode: String,
        phoneNumber: String,
        email: String
    ): Flow<AuthyId> {
        return this.userRegistrationRepository.createUser(countryCode, phoneNumber, email)
    }
}
