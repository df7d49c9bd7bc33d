/*
 * Dagger module for the transaction-detail screen that builds the presenter, interactor binding
 * and router, and pulls in the bindings of AuthyAppsModule. The presenter gets the interactor,
 * router, payload decoder and analytics controller, and is then set as the interactor's output, so
 * interactor results flow back into it. The router is built from the activity context held by this
 * module instance.
 */
package com.zendetra.authy.transactionalOtp.show.di

import android.content.Context

import com.zendetra.authy.apps.authy.di.AuthyAppsModule
import com.zendetra.authy.models.analytics.AnalyticsController
import com.zendetra.authy.transactionalOtp.show.ShowTransactionDetailContracts
import com.zendetra.authy.transactionalOtp.show.interactor.ShowTransactionDetailInteractor
import com.zendetra.authy.transactionalOtp.show.presenter.ShowTransactionDetailPresenter
import com.zendetra.authy.transactionalOtp.show.router.ShowTransactionDetailRouter
import com.zendetra.authy.transactionalOtp.show.util.TransactionPayloadDecoder

import dagger.Module
import dagger.Provides

@Module(includes = [AuthyAppsModule::class])
class ShowTransactionalOtpModule(private val activityContext: Context) {

    /**
     * The scheduler argument is left out, so the presenter uses its default main-thread scheduler.
     */
    @Provides
    fun providesPresenter(interactor: ShowTransactionDetailContracts.Interactor,
                          router: ShowTransactionDetailContracts.Router,
                          transactionPayloadDecoder: TransactionPayloadDecoder,
                          analyticsController: AnalyticsController
    ): ShowTransactionDetailPresenter =
            ShowTransactionDetailPresenter(
                interactor, router,
                transactionPayloadDecoder,
                analyticsController = analyticsController
            ).apply {
                // Without this, every interactor callback would go to a null output and be dropped
                // silently.
                interactor.output = this
            }

    /**
     * Binds the contract to the injectable concrete class, so Dagger supplies the interactor's own
     * constructor dependencies.
     */
    @Provides
    fun providesInteractor(showTransactionDetailInteractor: ShowTransactionDetailInteractor): ShowTransactionDetailContracts.Interactor = showTransactionDetailInteractor

    /**
     * This provider is unscoped, so each injection gets a new router tied to the module's activity
     * context.
     */
    @Provides
    fun providesRouter(): ShowTransactionDetailContracts.Router = ShowTransactionDetailRouter(activityContext)

}
