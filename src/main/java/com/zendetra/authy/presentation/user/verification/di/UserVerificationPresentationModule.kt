/*
 * Exposes the concrete processors and reducers of the verification selector and verification
 * process screens as the generic ActionProcessor and ViewStateReducer types that their state
 * machines request. Only the process pair is annotated with UserVerificationScope here. The
 * selector pair carries no scope on its binding, so its caching follows whatever the concrete
 * classes declare.
 */
package com.zendetra.authy.presentation.user.verification.di

import com.zendetra.authy.base_mvi.presentation.mvi.ViewStateReducer
import com.zendetra.authy.base_mvi.presentation.processor.ActionProcessor
import com.zendetra.authy.presentation.user.verification.verification_process.mvi.UserVerificationProcessViewAction
import com.zendetra.authy.presentation.user.verification.verification_process.mvi.UserVerificationProcessViewResult
import com.zendetra.authy.presentation.user.verification.verification_process.mvi.UserVerificationProcessViewState
import com.zendetra.authy.presentation.user.verification.verification_process.mvi.UserVerificationProcessViewStateReducer
import com.zendetra.authy.presentation.user.verification.verification_process.processor.UserVerificationProcessActionProcessor
import com.zendetra.authy.presentation.user.verification.verification_selector.mvi.UserVerificationSelectorViewAction
import com.zendetra.authy.presentation.user.verification.verification_selector.mvi.UserVerificationSelectorViewResult
import com.zendetra.authy.presentation.user.verification.verification_selector.mvi.UserVerificationSelectorViewState
import com.zendetra.authy.presentation.user.verification.verification_selector.mvi.UserVerificationSelectorViewStateReducer
import com.zendetra.authy.presentation.user.verification.verification_selector.processor.UserVerificationSelectorActionProcessor
import dagger.Binds
import dagger.Module

/**
 * The selector's processor and reducer are scoped classes; the process ones are plain classes, so
 * their bindings carry the scope and one component keeps a single processor and reducer.
 */
@Module
abstract class UserVerificationPresentationModule {

    @Binds
    abstract fun getActionProcessorUserVerificationSelector(
        processor: UserVerificationSelectorActionProcessor
    ): ActionProcessor<UserVerificationSelectorViewAction, UserVerificationSelectorViewResult>

    @Binds
    abstract fun getReducerUserVerificationSelector(
        reducer: UserVerificationSelectorViewStateReducer
    ): ViewStateReducer<UserVerificationSelectorViewState, UserVerificationSelectorViewResult>

    /**
     * With the scope on the binding, the component caches the first processor it obtains and
     * returns it for every later request of the generic type, even if the concrete class is
     * unscoped. A request for the concrete type itself bypasses this cache.
     */
    @Binds
    @UserVerificationScope
    abstract fun getActionProcessorUserVerificationProcess(
        processor: UserVerificationProcessActionProcessor
    ): ActionProcessor<UserVerificationProcessViewAction, UserVerificationProcessViewResult>

    /**
     * The reducer gets the same per-component caching, so every request for this reducer type
     * within one component receives the same object.
     */
    @Binds
    @UserVerificationScope
    abstract fun getReducerUserVerificationProcess(
        reducer: UserVerificationProcessViewStateReducer
    ): ViewStateReducer<UserVerificationProcessViewState, UserVerificationProcessViewResult>
}
