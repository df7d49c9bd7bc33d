/*
 * Wraps the app-wide DiComponent so callers get child graphs without reaching the component
 * directly. Each method forwards to one DiComponent entry: it either returns a subcomponent
 * factory or builds a subcomponent from a newly created module. Every call creates a new module
 * and a new child component, so repeat calls never share child-scoped instances.
 */
package com.zendetra.authy.di

import android.content.Context

import com.zendetra.authy.app_protection.di.LockModule
import com.zendetra.authy.apps.authenticator.add.di.AddAuthenticatorModule
import com.zendetra.authy.apps.authenticator.decrypt.di.DecryptModule
import com.zendetra.authy.di.modules.DiComponent
import com.zendetra.authy.report_token.di.ReportTokenModule
import com.zendetra.authy.scan.di.ScanModule
import com.zendetra.authy.transactionalOtp.scan.di.ScanTransactionPayloadModule
import com.zendetra.authy.transactionalOtp.show.di.ShowTransactionalOtpModule

/**
 * Most members are open so a subclass can return different graphs; lockModule and tokensComponent
 * are final and cannot be overridden.
 */
open class ComponentBuilder(private val appComponent: DiComponent) {

    open fun countrySelectorComponent() = appComponent.countrySelectorComponent()

    open fun scanModule(context: Context) = appComponent.plus(ScanModule(context))

    fun lockModule() = appComponent.plus(LockModule())

    open fun addAuthenticatorModule(context: Context) = appComponent.plus(AddAuthenticatorModule(context))

    open fun decryptModule(context: Context) = appComponent.plus(DecryptModule(context))

    open fun scanTransactionPayloadComponent(context: Context) = appComponent.plus(ScanTransactionPayloadModule(context))

    open fun showTransactionalOtpModule(context: Context) = appComponent.plus(ShowTransactionalOtpModule(context))

    open fun reportTokenModule() = appComponent.plus(ReportTokenModule())

    open fun registrationComponent() = appComponent.registrationComponent()

    open fun userVerificationComponent() = appComponent.userVerificationComponent()

    fun tokensComponent() = appComponent.tokenComponent()
}
