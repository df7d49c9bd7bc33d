package com.zendetra.authy.presentation.user.registration.di

import javax.inject.Scope

/**
 * One instance per component instance for the bindings marked with it.
 */
@Scope
@Retention(AnnotationRetention.RUNTIME)
annotation class RegistrationScope
