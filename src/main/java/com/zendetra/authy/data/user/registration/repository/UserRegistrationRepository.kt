/*
 * Declares the registration calls as plain, non-suspending functions that return a Flow. Callers
 * collect that Flow to get the phone format, device status or new user id.
 */
package com.zendetra.authy.data.user.registration.repository

import com.zendetra.authy.models.data.AuthyId
import com.zendetra.authy.models.data.DeviceStatus
import com.zendetra.authy.models.data.PhoneFormatResponse
import kotlinx.coroutines.flow.Flow

interface UserRegistrationRepository {
    fun formatRawPhoneNumber(rawPhoneNumber: String): Flow<PhoneFormatResponse>
    fun userStatus(countryCode: String, phoneNumber: String, uuid: String): Flow<DeviceStatus>
    fun createUser(countryCode: String, phoneNumber: String, email: String): Flow<AuthyId>
}
