/*
 * Turns each email-step view action into a flow of results for the reducer. A confirmed-email
 * action stores the email in the use case and then creates the user. A create-account action
 * compares its email with the stored confirmed one: a mismatch sends it through validation, and a
 * match goes straight to creation. That stored email is the only state shared between the two
 * actions, so confirming must happen before a matching create-account action can skip validation.
 */
package com.zendetra.authy.presentation.user.registration.input_email.processor

import android.content.Context
import com.zendetra.authy.R
import com.zendetra.authy.base_mvi.presentation.processor.ActionProcessor
import com.zendetra.authy.domain.user.registration.use_case.ConcreteUserRegistrationUseCase
import com.zendetra.authy.domain.user.registration.use_case.UserRegistrationUseCase
import com.zendetra.authy.extensions.onSafeCompletion
import com.zendetra.authy.models.data.AuthyId
import com.zendetra.authy.presentation.user.registration.di.RegistrationScope
import com.zendetra.authy.presentation.user.registration.input_email.mvi.RegistrationInputEmailViewAction
import com.zendetra.authy.presentation.user.registration.input_email.mvi.RegistrationInputEmailViewResult
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onStart

@RegistrationScope
class RegistrationInputEmailActionProcessor @Inject constructor(
    private val context: Context,
    private val userRegistrationUseCase: UserRegistrationUseCase
) : ActionProcessor<RegistrationInputEmailViewAction, RegistrationInputEmailViewResult> {

    override fun actionToResult(viewAction: RegistrationInputEmailViewAction): Flow<RegistrationInputEmailViewResult> =
        when (viewAction) {
            is RegistrationInputEmailViewAction.ConfirmedEmailAction -> {
                // The email is stored before creation starts, so a later CreateAccountAction with
                // the same email skips validation even if this creation fails.
                userRegistrationUseCase.setConfirmedEmail(viewAction.email)
                createUser(viewAction.countryCode, viewAction.phoneNumber, viewAction.email)
            }
            is RegistrationInputEmailViewAction.CreateAccountAction -> {
                // An email that has not been confirmed yet is validated first
                if (userRegistrationUseCase.getConfirmedEmail() != viewAction.email) {
                    emailValidation(viewAction.email)
                } else {
                    createUser(viewAction.countryCode, viewAction.phoneNumber, viewAction.email)
                }
            }
        }

    /**
     * An invalid email yields LoadingResult and then EmailErrorResult. A valid email yields
     * ShowEmailConfirmationResult with no loading step, followed by ClearStateResult.
     */
    private fun emailValidation(email: String): Flow<RegistrationInputEmailViewResult> =
        validateEmail(email)
            ?.let { flowOf<RegistrationInputEmailViewResult>(it).onStart { emit(RegistrationInputEmailViewResult.LoadingResult) } }
            ?: flowOf<RegistrationInputEmailViewResult>(RegistrationInputEmailViewResult.ShowEmailConfirmationResult).onSafeCompletion {
                // The reducer answers this with the initial state, so after the prompt the state
                // holds no event and no earlier error messages.
                emit(RegistrationInputEmailViewResult.ClearStateResult)
            }

    /**
     * Any Validator value other than EMPTY or INVALID counts as valid and gives null.
     */
    private fun validateEmail(email: String): RegistrationInputEmailViewResult.EmailErrorResult? =
        when (userRegistrationUseCase.validateEmail(email)) {
            ConcreteUserRegistrationUseCase.Validator.EMPTY ->
                RegistrationInputEmailViewResult.EmailErrorResult(context.getString(R.string.data_required))
            ConcreteUserRegistrationUseCase.Validator.INVALID ->
                RegistrationInputEmailViewResult.EmailErrorResult(context.getString(R.string.invalid_email))
            else -> null
        }

    /**
     * LoadingResult comes first, then one UserCreatedResult per AuthyId carrying its authyId as a
     * string. Because catch sits after map and onStart, a failure in the use case flow or in the
     * mapping becomes an ErrorResult and ends the flow instead of throwing to the collector.
     */
    private fun createUser(
        countryCode: String,
        phoneNumber: String,
        email: String
    ): Flow<RegistrationInputEmailViewResult> =
        userRegistrationUseCase.createUser(countryCode, phoneNumber, email)
            .map<AuthyId, RegistrationInputEmailViewResult> { RegistrationInputEmailViewResult.UserCreatedResult(it.authyId.toString()) }
            .onStart { emit(RegistrationInputEmailViewResult.LoadingResult) }
            .catch { emit(RegistrationInputEmailViewResult.ErrorResult(it)) }
}
