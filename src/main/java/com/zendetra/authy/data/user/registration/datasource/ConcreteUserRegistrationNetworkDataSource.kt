/*
 * Backs the registration data source with UserRegistrationApi. Each of the three suspend calls
 * passes its arguments unchanged to the API method of the same name and returns that result as is,
 * so any exception the API throws reaches the caller.
 */
package com.zendetra.authy.data.user.registration.datasource

import com.zendetra.authy.api.apis.UserRegistrationApi
import com.zendetra.authy.models.data.AuthyId
import com.zendetra.authy.models.data.DeviceStatus
import com.zendetra.authy.models.data.PhoneFormatResponse

class ConcreteUserRegistrationNetworkDataSource(
    private val userRegistrationApi: UserRegistrationApi
) : UserRegistrationNetworkDataSource {

    override suspend fun formatRawPhoneNumber(rawPhoneNumber: String): PhoneFormatResponse {
        return userRegistrationApi.formatRawPhoneNumber(rawPhoneNumber)
    }

    /**
     * Arguments keep their order, country code before phone number, so a swapped pair at a call
     * site is passed through here unchanged.
     */
    override suspend fun userStatus(countryCode: String, phoneNumber: String, uuid: String): DeviceStatus {
        return userRegistrationApi.userStatus(countryCode, phoneNumber, uuid)
    }

    override suspend fun createUser(countryCode: String, phoneNumber: String, email: String): AuthyId {
        return userRegistrationApi.createUser(countryCode, phoneNumber, email)
    }
}
