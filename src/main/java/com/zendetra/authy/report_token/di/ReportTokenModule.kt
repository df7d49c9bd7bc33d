/*
 * Dagger module that binds the concrete interactor to its contract and builds the presenter around
 * it, also pulling in AuthyAppsModule's bindings.
 */
package com.zendetra.authy.report_token.di

import com.zendetra.authy.apps.authy.di.AuthyAppsModule
import com.zendetra.authy.report_token.ReportTokenContracts
import com.zendetra.authy.report_token.interactor.ReportTokenInteractor
import com.zendetra.authy.report_token.presenter.ReportTokenPresenter

import dagger.Module
import dagger.Provides

@Module(includes = [AuthyAppsModule::class])
class ReportTokenModule {

    @Provides
    fun providesInteractor(reportTokenInteractor: ReportTokenInteractor): ReportTokenContracts.Interactor =
        reportTokenInteractor

    @Provides
    fun providesPresenter(interactor: ReportTokenContracts.Interactor): ReportTokenPresenter {
        val presenter = ReportTokenPresenter(interactor)
        // This wires the interactor back to the presenter so that Output callbacks reach it,
        // completing the two-way link.
        interactor.output = presenter
        return presenter
    }
}
