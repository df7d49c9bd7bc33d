/*
 * Declares the registration steps a screen can drive: checking input, storing the confirmed phone
 * number and email, and network calls returned as flows. The check results use the enum nested in
 * the concrete class, which ties this contract to that type.
 */
package com.zendetra.authy.domain.user.registration.use_case

import com.zendetra.authy.models.data.AuthyId
import com.zendetra.authy.models.data.DeviceStatus
import com.zendetra.authy.models.data.PhoneFormatResponse
import kotlinx.coroutines.flow.Flow

interface UserRegistrationUseCase {

    fun validateCountryCode(countryCode: String): ConcreteUserRegistrationUseCase.Validator

    fun validatePhoneNumber(phoneNumber: String): ConcreteUserRegistrationUseCase.Validator

    fun validateEmail(email: String): ConcreteUserRegistrationUseCase.Validator

    fun setConfirmedFullPhoneNumber(countryCode: String, phoneNumber: String)

    fun getConfirmedCountryCode(): String?

    fun getConfirmedPhoneNumber(): String?

    fun setConfirmedEmail(email: String)

    fun getConfirmedEmail(): String?

    fun formatRawPhoneNumber(rawPhoneNumber: String): Flow<PhoneFormatResponse>

    /**
     * Takes the country code and number separately, and callers pass no device identifier.
     */
    fun userStatus(countryCode: String, phoneNumber: String): Flow<DeviceStatus>

    fun createUser(countryCode: String, phoneNumber: String, email: String): Flow<AuthyId>
}
