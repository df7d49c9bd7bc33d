/*
 * Turns each result from the registration phone-number screen into that screen's next view state.
 * reduce takes the previous state and one result, and picks a branch by the result's kind. Each
 * branch asks the previous state to build its successor through one of the state's own methods, so
 * the field-level changes are defined on the state type. The reducer has no fields. The only data
 * it passes on is what a result carries: country code and phone number, error text, user id and
 * device count, or a throwable turned into a message.
 */
package com.zendetra.authy.presentation.user.registration.input_phone_number.mvi

import com.zendetra.authy.base_mvi.presentation.mvi.ViewStateReducer
import com.zendetra.authy.extensions.getThrowableErrorMessage
import com.zendetra.authy.presentation.user.registration.di.RegistrationScope
import com.zendetra.authy.presentation.user.registration.input_phone_number.mvi.RegistrationInputPhoneNumberViewResult.ClearStateResult
import com.zendetra.authy.presentation.user.registration.input_phone_number.mvi.RegistrationInputPhoneNumberViewResult.CountryCodeErrorResult
import com.zendetra.authy.presentation.user.registration.input_phone_number.mvi.RegistrationInputPhoneNumberViewResult.ErrorResult
import com.zendetra.authy.presentation.user.registration.input_phone_number.mvi.RegistrationInputPhoneNumberViewResult.ExistingUserResult
import com.zendetra.authy.presentation.user.registration.input_phone_number.mvi.RegistrationInputPhoneNumberViewResult.FormattedPhoneNumberResult
import com.zendetra.authy.presentation.user.registration.input_phone_number.mvi.RegistrationInputPhoneNumberViewResult.LoadingResult
import com.zendetra.authy.presentation.user.registration.input_phone_number.mvi.RegistrationInputPhoneNumberViewResult.NewUserResult
import com.zendetra.authy.presentation.user.registration.input_phone_number.mvi.RegistrationInputPhoneNumberViewResult.PhoneNumberErrorResult
import com.zendetra.authy.presentation.user.registration.input_phone_number.mvi.RegistrationInputPhoneNumberViewResult.ShowPhoneNumberConfirmationResult
import com.zendetra.authy.presentation.user.registration.input_phone_number.mvi.RegistrationInputPhoneNumberViewState.UserStatusState
import javax.inject.Inject

/**
 * Scoped so one instance serves the registration component; since it holds no fields, sharing it
 * between callers carries nothing over from one call to the next.
 */
@RegistrationScope
class RegistrationInputPhoneNumberViewStateReducer @Inject constructor(
) : ViewStateReducer<RegistrationInputPhoneNumberViewState, RegistrationInputPhoneNumberViewResult> {

    /**
     * The when is an expression with no else branch, so every result subtype must be matched here;
     * adding a new one stops compilation until a branch is written for it.
     */
    override fun reduce(
        previous: RegistrationInputPhoneNumberViewState,
        result: RegistrationInputPhoneNumberViewResult
    ): RegistrationInputPhoneNumberViewState =
        when (result) {
            // Branches without is compare by equality against a single instance that carries no
            // data, while is branches smart-cast result so its fields can be read.
            LoadingResult -> {
                previous.getLoadingState()
            }
            is FormattedPhoneNumberResult -> {
                previous.formattedPhoneNumberState(
                    countryCode = result.countryCode,
                    phoneNumber = result.phoneNumber
                )
            }
            is ShowPhoneNumberConfirmationResult -> {
                previous.phoneNumberConfirmation()
            }
            is CountryCodeErrorResult -> {
                previous.countryCodeErrorState(message = result.error)
            }
            is PhoneNumberErrorResult -> {
                previous.phoneNumberErrorState(message = result.error)
            }
            is ExistingUserResult -> {
                // The user id and device count are wrapped together into ExistingUser, so the
                // state, not the result, carries them onward.
                previous.userStatusState(
                    userStatus = UserStatusState.ExistingUser(
                        userId = result.userId,
                        deviceCount = result.deviceCount
                    )
                )
            }
            NewUserResult -> {
                previous.userStatusState(
                    userStatus = UserStatusState.NewUser
                )
            }
            ClearStateResult -> {
                previous.getClearState()
            }
            is ErrorResult -> {
                // The throwable is turned into display text here, so errorState receives only a
                // message string, not the cause itself.
                previous.errorState(
                    message = result.cause.getThrowableErrorMessage()
                )
            }
        }
}
