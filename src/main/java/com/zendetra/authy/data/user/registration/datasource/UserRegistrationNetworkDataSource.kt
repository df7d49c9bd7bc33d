/*
 * Declares the suspend network calls used in registration: formatting a raw phone number, reading
 * a device's status by country code, number and uuid, and creating a user.
 */
package com.zendetra.authy.data.user.registration.datasource

import com.zendetra.authy.models.data.AuthyId
import com.zendetra.authy.models.data.DeviceStatus
import com.zendetra.authy.models.data.PhoneFormatResponse

interface UserRegistrationNetworkDataSource {
    suspend fun formatRawPhoneNumber(rawPhoneNumber: String): PhoneFormatResponse
    suspend fun userStatus(countryCode: String, phoneNumber: String, uuid: String): DeviceStatus
    suspend fun createUser(countryCode: String, phoneNumber: String, email: String): AuthyId
}
