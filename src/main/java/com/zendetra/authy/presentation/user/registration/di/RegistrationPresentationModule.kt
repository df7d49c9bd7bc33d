/*
 * Maps the concrete action processors and view-state reducers of the phone-number and e-mail
 * registration screens onto the generic ActionProcessor and ViewStateReducer types. A request for
 * one of those generic types, such as the providers taken by the state machine factories, is
 * answered by delegating to the concrete class. That class's own injection rules decide how it is
 * built and cached, and @Binds adds no instance of its own.
 */
package com.zendetra.authy.presentation.user.registration.di

import com.zendetra.authy.base_mvi.presentation.mvi.ViewStateReducer
import com.zendetra.authy.base_mvi.presentation.processor.ActionProcessor
import com.zendetra.authy.presentation.user.registration.input_email.mvi.RegistrationInputEmailViewResult
import com.zendetra.authy.presentation.user.registration.input_email.mvi.RegistrationInputEmailViewState
import com.zendetra.authy.presentation.user.registration.input_email.mvi.RegistrationInputEmailViewAction
import com.zendetra.authy.presentation.user.registration.input_email.mvi.RegistrationInputEmailViewStateReducer
import com.zendetra.authy.presentation.user.registration.input_email.processor.RegistrationInputEmailActionProcessor
import com.zendetra.authy.presentation.user.registration.input_phone_number.mvi.RegistrationInputPhoneNumberViewAction
import com.zendetra.authy.presentation.user.registration.input_phone_number.mvi.RegistrationInputPhoneNumberViewResult
import com.zendetra.authy.presentation.user.registration.input_phone_number.mvi.RegistrationInputPhoneNumberViewState
import com.zendetra.authy.presentation.user.registration.input_phone_number.mvi.RegistrationInputPhoneNumberViewStateReducer
import com.zendetra.authy.presentation.user.registration.input_phone_number.processor.RegistrationInputPhoneNumberActionProcessor
import dagger.Binds
import dagger.Module

/**
 * The concrete processors and reducers are RegistrationScope classes; these bindings only expose
 * them under the interfaces the state machines take.
 */
@Module
abstract class RegistrationPresentationModule {

    /**
     * The type arguments must match the state machine factory's provider type exactly. A processor
     * bound with a different action or result type would not satisfy that request, and the graph
     * would fail to build.
     */
    @Binds
    abstract fun bindPhoneNumberActionProcessor(
        processor: RegistrationInputPhoneNumberActionProcessor
    ): ActionProcessor<RegistrationInputPhoneNumberViewAction, RegistrationInputPhoneNumberViewResult>

    @Binds
    abstract fun bindPhoneNumberReducer(
        reducer: RegistrationInputPhoneNumberViewStateReducer
    ): ViewStateReducer<RegistrationInputPhoneNumberViewState, RegistrationInputPhoneNumberViewResult>

    /**
     * The e-mail pair mirrors the phone pair with its own action, result and state types, so
     * neither screen can receive the other's processor or reducer.
     */
    @Binds
    abstract fun bindEmailActionProcessor(
        processor: RegistrationInputEmailActionProcessor
    ): ActionProcessor<RegistrationInputEmailViewAction, RegistrationInputEmailViewResult>

    @Binds
    abstract fun bindEmailReducer(
        reducer: RegistrationInputEmailViewStateReducer
    ): ViewStateReducer<RegistrationInputEmailViewState, RegistrationInputEmailViewResult>
}
