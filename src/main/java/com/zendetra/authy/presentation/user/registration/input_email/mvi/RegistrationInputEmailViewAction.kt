/*
 * Lists the intents the email step sends into the state machine, each carrying the country code,
 * phone number and email entered so far.
 */
package com.zendetra.authy.presentation.user.registration.input_email.mvi

import com.zendetra.authy.base_mvi.presentation.mvi.ViewAction

sealed class RegistrationInputEmailViewAction : ViewAction {

    data class CreateAccountAction(
        val countryCode: String,
        val phoneNumber: String,
        val email: String
    ) : RegistrationInputEmailViewAction()

    data class ConfirmedEmailAction(
        val countryCode: String,
        val phoneNumber: String,
        val email: String
    ) : RegistrationInputEmailViewAction()
}
