/*
 * Dagger module for the transaction payload scan screen, which also pulls in CamModule's bindings.
 * It binds the interactor and UriParser interfaces to their injected concrete classes, builds the
 * router from the activity Context passed to the constructor, and builds the presenter.
 */
package com.zendetra.authy.transactionalOtp.scan.di

import android.content.Context
import com.zendetra.authy.models.analytics.AnalyticsController
import com.zendetra.authy.scan.di.CamModule
import com.zendetra.authy.transactionalOtp.scan.ScanTransactionPayloadContracts
import com.zendetra.authy.transactionalOtp.scan.interactor.ScanTransactionPayloadInteractor
import com.zendetra.authy.transactionalOtp.scan.presenter.ScanTransactionPayloadPresenter
import com.zendetra.authy.transactionalOtp.scan.router.ScanTransactionPayloadRouter
import com.zendetra.authy.util.IntentHelper
import com.zendetra.authy.util.StringUriParser
import com.zendetra.authy.util.UriParser
import dagger.Module
import dagger.Provides

@Module(includes = [CamModule::class])
open class ScanTransactionPayloadModule(private val activityContext: Context) {

    @Provides
    fun providesInteractor(scanTransactionPayloadInteractor: ScanTransactionPayloadInteractor): ScanTransactionPayloadContracts.Interactor {
        return scanTransactionPayloadInteractor
    }

    /**
     * Open so that a subclass of this module can supply a different presenter.
     */
    @Provides
    open fun providesPresenter(
            interactor: ScanTransactionPayloadContracts.Interactor,
            router: ScanTransactionPayloadContracts.Router,
            analyticsController: AnalyticsController
    ): ScanTransactionPayloadPresenter {
        val presenter = ScanTransactionPayloadPresenter(interactor, router, analyticsController)

        // Links the interactor back to the presenter so loadTransaction results reach it; without
        // this the interactor's output stays null and its results are dropped.
        interactor.output = presenter

        return presenter
    }

    @Provides
    fun providesRouter(intentHelper: IntentHelper): ScanTransactionPayloadContracts.Router {
        return ScanTransactionPayloadRouter(activityContext, intentHelper)
    }

    @Provides
    fun providesUriParser(stringUriParser: StringUriParser): UriParser<String> {
        return stringUriParser
    }
}
