/*
 * Takes scanned QR text and an app serial id, passes them to the interactor, and reacts to its two
 * callbacks. A loaded transaction goes to the router for the detail screen, and then the view is
 * finished. A failure is sent as an analytics event and shown as one of two view errors. The
 * serial id is stored before each load so that the error event can carry it, and destroy releases
 * the router as well.
 */
package com.zendetra.authy.transactionalOtp.scan.presenter

import com.zendetra.authy.base.presenter.BasePresenter
import com.zendetra.authy.models.analytics.AnalyticsController
import com.zendetra.authy.models.analytics.events.EventFactory
import com.zendetra.authy.models.analytics.events.EventType
import com.zendetra.authy.models.analytics.events.TransactionalOtpEvent
import com.zendetra.authy.transactionalOtp.entity.Transaction
import com.zendetra.authy.transactionalOtp.scan.ScanTransactionPayloadContracts
import com.zendetra.authy.transactionalOtp.scan.interactor.LoadTransactionException

class ScanTransactionPayloadPresenter(
    private val interactor: ScanTransactionPayloadContracts.Interactor,
    private val router: ScanTransactionPayloadContracts.Router,
    private val analyticsController: AnalyticsController
) :
    BasePresenter<ScanTransactionPayloadContracts.View>(),
    ScanTransactionPayloadContracts.Presenter,
    ScanTransactionPayloadContracts.Interactor.Output {

    /**
     * Set only when loadTransactionPayload gets non-null data; while it stays null, the error
     * event is sent without appId.
     */
    private var appSerialId: Long? = null

    override fun onLoadedTransaction(transaction: Transaction) {
        router.goToTransactionDetail(transaction)
        view?.finish()
    }

    override fun onErrorLoadingTransactionPayload(exception: Exception) {
        sendScanTransactionError(exception)

        exception.let {
            // The GA-scheme error is chosen only for a LoadTransactionException whose mapper error
            // code matches; any other exception, or a null mapperException, falls to the generic
            // error.
            if (it is LoadTransactionException && it.mapperException?.errorCode == GA_SCHEME_NOT_SUPPORTED) {
                view?.onErrorGASchemeNotSupported() ?: return
            } else {
                view?.onErrorLoadingTransactionPayload()
            }
        }
    }

    override fun loadTransactionPayload(data: String?, appSerialId: Long) {
        // Null scanned data skips the interactor and shows the generic error directly, so no
        // analytics event is sent for it.
        data?.let {
            this.appSerialId = appSerialId
            interactor.loadTransaction(it, appSerialId)
        } ?: view?.onErrorLoadingTransactionPayload()
    }

    override fun goToAddAccount() {
        router.goToAddAccount()
        view?.finish()
    }

    override fun destroy() {
        super.destroy()
        router.destroy()
    }

    private fun sendScanTransactionError(e: Exception) {
        (EventFactory.createEvent(EventType.SCAN_TRANSACTION_ERROR) as TransactionalOtpEvent).apply {
            viewType = SCAN
            // errorName is left unset when the exception has no message.
            e.message?.let { errorName = it }
            appSerialId?.let { appId = it.toString() }
            analyticsController.sendTransactionalOtpEvent(this)
        }
    }

    companion object {
        private const val GA_SCHEME_NOT_SUPPORTED = "gaSchemeNotSupported"
        private const val SCAN = "scan"
    }
}
