/*
 * Enumerates as a sealed hierarchy every outcome the phone-number registration step can report, so
 * a `when` over it can be exhaustive. Outcomes without data are singleton objects, and those
 * carrying input, validation messages, a user lookup or a failure are data classes.
 */
package com.zendetra.authy.presentation.user.registration.input_phone_number.mvi

import com.zendetra.authy.base_mvi.presentation.mvi.ViewResult

sealed class RegistrationInputPhoneNumberViewResult : ViewResult {
    object LoadingResult : RegistrationInputPhoneNumberViewResult()
    object ClearStateResult : RegistrationInputPhoneNumberViewResult()
    data class FormattedPhoneNumberResult(val countryCode: String, val phoneNumber: String) :
        RegistrationInputPhoneNumberViewResult()
    object ShowPhoneNumberConfirmationResult : RegistrationInputPhoneNumberViewResult()
    data class CountryCodeErrorResult(val error: String) : RegistrationInputPhoneNumberViewResult()
    data class PhoneNumberErrorResult(val error: String) : RegistrationInputPhoneNumberViewResult()
    object NewUserResult : RegistrationInputPhoneNumberViewResult()
    /**
     * Carries the found user's id and device count, the same pair that the view state's
     * ExistingUser holds.
     */
    data class ExistingUserResult(val userId: String, val deviceCount: Int) :
        RegistrationInputPhoneNumberViewResult()
    data class ErrorResult(val cause: Throwable) : RegistrationInputPhoneNumberViewResult()
}
