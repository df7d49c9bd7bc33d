/*
 * Supplies the scan screen's Dagger bindings and pulls in AuthyAppsModule and CamModule. The
 * module is built with an activity context, and only the router uses it. The router and interactor
 * are bound to their contract types. The presenter provider builds the presenter from them and
 * analytics, then sets it as the interactor's output.
 */
package com.zendetra.authy.scan.di

import android.content.Context

import com.zendetra.authy.apps.authy.di.AuthyAppsModule
import com.zendetra.authy.models.analytics.AnalyticsController
import com.zendetra.authy.scan.ScanContracts
import com.zendetra.authy.scan.interactor.ScanInteractor
import com.zendetra.authy.scan.presenter.ScanPresenter
import com.zendetra.authy.scan.router.ScanRouter
import com.zendetra.authy.util.IntentHelper

import dagger.Module
import dagger.Provides

@Module(
    includes = [AuthyAppsModule::class, CamModule::class]
)
class ScanModule(
    private val activityContext: Context
) {

    @Provides
    fun providesRouter(intentHelper: IntentHelper): ScanContracts.Router =
        ScanRouter(activityContext, intentHelper)

    @Provides
    fun providesInteractor(scanInteractor: ScanInteractor): ScanContracts.Interactor {
        return scanInteractor
    }

    @Provides
    fun providesPresenter(
        interactor: ScanContracts.Interactor,
        router: ScanContracts.Router,
        analyticsController: AnalyticsController
    ): ScanPresenter {
        return ScanPresenter(interactor, router, analyticsController).apply {
            // Sets the back-reference on the same interactor that was injected here, so that
            // interactor's output points at this new presenter.
            interactor.output = this
        }
    }
}
