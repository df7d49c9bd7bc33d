/*
 * Turns phone-number registration actions into flows of view results for the screen. Formatting a
 * raw number stores the result in the use case as the confirmed country code and number, then
 * chains a user-status lookup on those stored values. A submitted number that matches the stored
 * pair goes straight to that lookup. Any other submitted number is validated first and then needs
 * its own confirmation action, which stores it. The stored pair is the only state these paths
 * share, so it must be set before a later submit can skip validation.
 */
package com.zendetra.authy.presentation.user.registration.input_phone_number.processor

import android.content.Context
import com.zendetra.authy.R
import com.zendetra.authy.base_mvi.presentation.processor.ActionProcessor
import com.zendetra.authy.domain.user.registration.use_case.ConcreteUserRegistrationUseCase
import com.zendetra.authy.domain.user.registration.use_case.UserRegistrationUseCase
import com.zendetra.authy.extensions.onSafeCompletion
import com.zendetra.authy.models.data.PhoneFormatResponse
import com.zendetra.authy.presentation.user.registration.di.RegistrationScope
import com.zendetra.authy.presentation.user.registration.input_phone_number.mvi.RegistrationInputPhoneNumberViewAction
import com.zendetra.authy.presentation.user.registration.input_phone_number.mvi.RegistrationInputPhoneNumberViewResult
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.asFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onStart

/**
 * The context is used only to read error message strings for the field errors.
 */
@RegistrationScope
class RegistrationInputPhoneNumberActionProcessor @Inject constructor(
    private val context: Context,
    private val userRegistrationUseCase: UserRegistrationUseCase,
): ActionProcessor<RegistrationInputPhoneNumberViewAction, RegistrationInputPhoneNumberViewResult> {

    override fun actionToResult(viewAction: RegistrationInputPhoneNumberViewAction): Flow<RegistrationInputPhoneNumberViewResult> {
        // This when has no else branch, so every new action type needs its own branch here.
        return when(viewAction) {
            is RegistrationInputPhoneNumberViewAction.FormatRawPhoneNumberAction -> {
                formatRawPhoneNumber(viewAction.rawPhoneNumber)
            }
            is RegistrationInputPhoneNumberViewAction.UserStatusAction -> {
                // An already confirmed number skips validation
                if(userRegistrationUseCase.getConfirmedCountryCode() == viewAction.countryCode
                    && userRegistrationUseCase.getConfirmedPhoneNumber() == viewAction.phoneNumber) {

                    userStatus(viewAction.countryCode, viewAction.phoneNumber)
                } else phoneNumberValidation(viewAction.countryCode, viewAction.phoneNumber)
            }
            is RegistrationInputPhoneNumberViewAction.ConfirmedPhoneNumberAction -> {
                // Storing the pair before the lookup means a later submit of the same values
                // matches the stored pair and skips validation.
                userRegistrationUseCase.setConfirmedFullPhoneNumber(viewAction.countryCode, viewAction.phoneNumber)
                userStatus(viewAction.countryCode, viewAction.phoneNumber)
            }
        }
    }

    private fun formatRawPhoneNumber(rawPhoneNumber: String) =
        userRegistrationUseCase.formatRawPhoneNumber(rawPhoneNumber).map<PhoneFormatResponse, RegistrationInputPhoneNumberViewResult> {
            // The country code becomes a string so that it compares equal to the string codes that
            // submit actions carry.
            val countryCode = it.countryCode.toString()
            val cellphone = it.cellphone
            // Every formatted response overwrites the stored pair, so the status lookup below uses
            // the latest one.
            userRegistrationUseCase.setConfirmedFullPhoneNumber(countryCode, cellphone)
            RegistrationInputPhoneNumberViewResult.FormattedPhoneNumberResult(countryCode, cellphone)
        }.onStart {
            // The loading result comes before any formatted number.
            emit(loadingFormattedPhoneNumberResult())
        }.onCompletion {
            // Once formatted, look up the status of the confirmed number
            userRegistrationUseCase.getConfirmedCountryCode()?.let { countryCode ->
                userRegistrationUseCase.getConfirmedPhoneNumber()?.let { phoneNumber ->
                    emitAll(userStatus(countryCode, phoneNumber))
                }
            }
        }.catch {
            // This catch sits downstream of the map and of the completion lookup, so a failure in
            // either ends the flow with the clear-state result instead of an exception.
            emit(errorFormattedPhoneNumberResult())
        }

    private fun phoneNumberValidation(countryCode: String, phoneNumber: String): Flow<RegistrationInputPhoneNumberViewResult> {
        val errors = validateFields(countryCode, phoneNumber)
        return if(errors.any()) {
            // With errors, the screen is cleared first and then gets one result per error. For
            // example, an empty country code and an invalid number give a clear result, then a
            // country-code error, then a phone-number error.
            errors.asFlow().onStart {

                emit(loadingPhoneNumberValidationResult())
            }
        } else {
            // With no errors, the confirmation prompt is emitted and the clear result is attached
            // through onSafeCompletion. No lookup happens until a confirmation action arrives.
            flowOf<RegistrationInputPhoneNumberViewResult>(RegistrationInputPhoneNumberViewResult.ShowPhoneNumberConfirmationResult).onSafeCompletion {

                emit(successPhoneNumberValidationResult())
            }
        }
    }

    /**
     * Both fields are checked separately, so the list can hold zero, one or two errors, with the
     * country-code error first.
     */
    private fun validateFields(countryCode: String, phoneNumber: String): List<RegistrationInputPhoneNumberViewResult> {
        val errors = mutableListOf<RegistrationInputPhoneNumberViewResult>()
        validateCountryCode(countryCode)?.let(errors::add)
        validatePhoneNumber(phoneNumber)?.let(errors::add)
        return errors
    }

    private fun userStatus(countryCode: String, phoneNumber: String) =
        userRegistrationUseCase.userStatus(countryCode, phoneNumber).map {
            // A new user gives NewUserResult and skips the id and device count. Otherwise the id
            // is passed on as a string along with the device count.
            when {
                it.isUserNew -> RegistrationInputPhoneNumberViewResult.NewUserResult
                else -> RegistrationInputPhoneNumberViewResult.ExistingUserResult(it.userId.toString(), it.devicesCount)
            }
        }.onStart {
            // Loading is emitted before the lookup starts. On failure, the catch below emits an
            // error result afterwards.
            emit(loadingUserStatusResult())
        }.catch {
            emit(errorUserStatusResult())
        }

    /**
     * Only EMPTY gives an error here. Every other Validator value lets the country code pass.
     */
    private fun validateCountryCode(countryCode: String) =
        when(userRegistrationUseCase.validateCountryCode(countryCode)) {
            ConcreteUserRegistrationUseCase.Validator.EMPTY -> {
                RegistrationInputPhoneNumberViewResult.CountryCodeErrorResult(context.getString(R.string.data_required))
            }
            else -> null
        }

    /**
     * EMPTY and INVALID give different messages for the phone field. Any other value passes.
     */
    private fun validatePhoneNumber(phoneNumber: String) =
        when(userRegistrationUseCase.validatePhoneNumber(phoneNumber)) {
            ConcreteUserRegistrationUseCase.Validator.EMPTY -> {
                RegistrationInputPhoneNumberViewResult.PhoneNumberErrorResult(context.getString(R.string.data_required))
            }
            ConcreteUserRegistrationUseCase.Validator.INVALID -> {
                RegistrationInputPhoneNumberViewResult.PhoneNumberErrorResult(context.getString(R.string.invalid_phone_number))
            }
            else -> null
        }

    /**
     * Formatting has its own loading result, so the screen shows progress while a raw number is
     * parsed.
     */
    private fun loadingFormattedPhoneNumberResult(): RegistrationInputPhoneNumberViewResult =
        RegistrationInputPhoneNumberViewResult.LoadingResult

    /**
     * A number that can't be formatted is left as typed: the loading ends and nothing else changes.
     */
    private fun errorFormattedPhoneNumberResult(): RegistrationInputPhoneNumberViewResult =
        RegistrationInputPhoneNumberViewResult.ClearStateResult

    /**
     * Validation starts from a clean state, so an error fixed since the last try disappears and
     * the screen never stays loading behind the field errors that follow.
     */
    private fun loadingPhoneNumberValidationResult(): RegistrationInputPhoneNumberViewResult =
        RegistrationInputPhoneNumberViewResult.ClearStateResult

    /**
     * Follows the confirmation: clears the errors of earlier tries.
     */
    private fun successPhoneNumberValidationResult(): RegistrationInputPhoneNumberViewResult =
        RegistrationInputPhoneNumberViewResult.ClearStateResult

    /**
     * This is the same loading result as formatting, so a lookup chained after formatting keeps
     * the screen loading.
     */
    private fun loadingUserStatusResult(): RegistrationInputPhoneNumberViewResult =
        RegistrationInputPhoneNumberViewResult.LoadingResult

    /**
     * The lookup's own exception is not passed on, so the error shows the generic message.
     */
    private fun errorUserStatusResult(): RegistrationInputPhoneNumberViewResult =
        RegistrationInputPhoneNumberViewResult.ErrorResult(Throwable())
}
