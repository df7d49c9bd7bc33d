/*
 * Wraps each network data source call in a cold Flow that emits one result. The request runs only
 * when a collector starts, and runs again for every new collection. A failing call throws inside
 * the flow and reaches the collector, not the code that called the method.
 */
package com.zendetra.authy.data.user.registration.repository

import com.zendetra.authy.data.user.registration.datasource.UserRegistrationNetworkDataSource
import com.zendetra.authy.models.data.AuthyId
import com.zendetra.authy.models.data.DeviceStatus
import com.zendetra.authy.models.data.PhoneFormatResponse
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class ConcreteUserRegistrationRepository(
    private val registrationNetworkDataSource: UserRegistrationNetworkDataSource
) : UserRegistrationRepository {

    override fun formatRawPhoneNumber(
        rawPhoneNumber: String
    ): Flow<PhoneFormatResponse> = flow {
        // emit runs only after the suspend call returns, so a failed request emits nothing.
        emit(
            registrationNetworkDataSource.formatRawPhoneNumber(rawPhoneNumber)
        )
    }

    override fun userStatus(countryCode: String, phoneNumber: String, uuid: String): Flow<DeviceStatus> = flow {
        emit(
            registrationNetworkDataSource.userStatus(countryCode, phoneNumber, uuid)
        )
    }

    override fun createUser(countryCode: String, phoneNumber: String, email: String): Flow<AuthyId> = flow {
        emit(
            registrationNetworkDataSource.createUser(countryCode, phoneNumber, email)
        )
    }
}
