/*
 * Holds the phone-number registration screen state as an immutable data class whose transition
 * methods each return a modified copy. One-off signals (formatted input, confirmation, user
 * status) are wrapped in ViewEvent, while error strings stay plain and persist until they are
 * overwritten or the state is cleared.
 */
package com.zendetra.authy.presentation.user.registration.input_phone_number.mvi

import com.zendetra.authy.base_mvi.presentation.mvi.ViewEvent
import com.zendetra.authy.base_mvi.presentation.mvi.ViewState

data class RegistrationInputPhoneNumberViewState(
    val isLoading: Boolean,
    val formattedCountryCode: ViewEvent<String>?,
    val formattedPhoneNumber: ViewEvent<String>?,
    val phoneNumberConfirmation: ViewEvent<Unit>?,
    val countryCodeError: String?,
    val phoneNumberError: String?,
    val userStatus: ViewEvent<UserStatusState>?,
    val error: String?
) : ViewState {

    sealed class UserStatusState {
        object NewUser : UserStatusState()
        data class ExistingUser(
            val userId: String,
            val deviceCount: Int
        ) : UserStatusState()
    }

    /**
     * Only sets the flag, so earlier events and errors are carried over unchanged.
     */
    fun getLoadingState() = copy(isLoading = true)

    fun formattedPhoneNumberState(countryCode: String, phoneNumber: String) = copy(
        isLoading = false,
        formattedCountryCode = ViewEvent(countryCode),
        formattedPhoneNumber = ViewEvent(phoneNumber)
    )

    fun phoneNumberConfirmation() = copy(phoneNumberConfirmation = ViewEvent(Unit))

    /**
     * Unlike the other outcome transitions, this one and phoneNumberErrorState leave isLoading as
     * it was.
     */
    fun countryCodeErrorState(message: String) = copy(
        countryCodeError = message
    )

    fun phoneNumberErrorState(message: String) = copy(
        phoneNumberError = message
    )

    /**
     * Clears loading and wraps the status in a new ViewEvent, and any error already set remains.
     */
    fun userStatusState(userStatus: UserStatusState) = copy(isLoading = false, userStatus = ViewEvent(userStatus))

    fun errorState(message: String) = copy(isLoading = false, error = message)

    /**
     * Ignores the current instance and returns the same all-null, not-loading value as getInit.
     */
    fun getClearState() = getInit()

    companion object {
        fun getInit(): RegistrationInputPhoneNumberViewState = RegistrationInputPhoneNumberViewState(
            isLoading = false,
            formattedCountryCode = null,
            formattedPhoneNumber = null,
            phoneNumberConfirmation = null,
            countryCodeError = null,
            phoneNumberError = null,
            userStatus = null,
            error = null
        )
    }
}
