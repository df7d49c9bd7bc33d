/*
 * Lists the actions the phone-number screen sends to its state machine: confirming a number,
 * formatting raw typed input, and asking for a user's status by country code and number.
 */
package com.zendetra.authy.presentation.user.registration.input_phone_number.mvi

import com.zendetra.authy.base_mvi.presentation.mvi.ViewAction

sealed class RegistrationInputPhoneNumberViewAction : ViewAction {
  data class ConfirmedPhoneNumberAction(val countryCode: String, val phoneNumber: String)
    : RegistrationInputPhoneNumberViewAction()
  data class FormatRawPhoneNumberAction(val rawPhoneNumber: String)
    : RegistrationInputPhoneNumberViewAction()
  data class UserStatusAction(val countryCode: String, val phoneNumber: String)
    : RegistrationInputPhoneNumberViewAction()
}
