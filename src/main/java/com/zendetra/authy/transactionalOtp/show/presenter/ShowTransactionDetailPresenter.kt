/*
 * Presenter for the transaction-detail screen. It forwards requests to the interactor and receives
 * the interactor's results, because it implements Output. findApp records the app serial id, which
 * later tags every analytics event. generateTOTP starts a periodic request, and each
 * onTOTPGenerated shows the code and restarts a separate countdown. The two subscription groups
 * are kept apart so that a new code resets only the timer. Both are cleared in destroy. Lookup and
 * generation failures both show an error on the view and send an analytics error event.
 */
package com.zendetra.authy.transactionalOtp.show.presenter

import com.zendetra.authy.apps.entity.AuthyApp
import com.zendetra.authy.base.presenter.BasePresenter
import com.zendetra.authy.models.analytics.AnalyticsController
import com.zendetra.authy.models.analytics.events.EventFactory
import com.zendetra.authy.models.analytics.events.EventType
import com.zendetra.authy.models.analytics.events.TransactionalOtpEvent
import com.zendetra.authy.transactionalOtp.entity.Transaction
import com.zendetra.authy.transactionalOtp.show.ShowTransactionDetailContracts
import com.zendetra.authy.transactionalOtp.show.util.TransactionPayloadDecoder

import java.util.concurrent.TimeUnit

import rx.Observable
import rx.Scheduler
import rx.android.schedulers.AndroidSchedulers
import rx.subscriptions.CompositeSubscription

class ShowTransactionDetailPresenter(private val interactor: ShowTransactionDetailContracts.Interactor,
                                     private val router: ShowTransactionDetailContracts.Router,
                                     private val transactionPayloadDecoder: TransactionPayloadDecoder,
                                     private val scheduler: Scheduler = AndroidSchedulers.mainThread(),
                                     private val analyticsController: AnalyticsController) :
        BasePresenter<ShowTransactionDetailContracts.View>(),
        ShowTransactionDetailContracts.Presenter,
        ShowTransactionDetailContracts.Interactor.Output {

    private val subscriptions = CompositeSubscription()
    private val timerSubscriptions = CompositeSubscription()
    /**
     * Stays null until findApp runs, so any event sent before then carries no appId.
     */
    private var appSerialId: Long? = null

    override fun findApp(serialId: Long) {
        // The id is stored before the interactor call, because the interactor shown calls back
        // synchronously and an error event would need it.
        this.appSerialId = serialId
        interactor.getApp(serialId)
    }

    override fun goToScanTransaction(appSerialId: Long) {
        router.goToScanTransaction(appSerialId)
        view?.finish()
    }

    override fun onAppFound(app: AuthyApp) {
        view?.showApp(app)
    }

    override fun onErrorFindingApp(exception: Exception) {
        view?.onError()
        sendDetailTransactionError(exception)
    }

    // Regenerates the transaction TOTP every 20 seconds
    override fun generateTOTP(transaction: Transaction) {
        // Clearing first means repeated calls replace the previous interval instead of stacking
        // several.
        subscriptions.clear()
        // The initial delay is 0, so a code is requested at once. observeOn makes each interactor
        // call run on the presenter's scheduler.
        subscriptions.add(Observable.interval(0L, 20L, TimeUnit.SECONDS)
                .onBackpressureLatest()
                .observeOn(scheduler)
                .subscribe { interactor.generateTOTP(transaction) })
    }

    // Counts down the remaining validity of the code in 100 ms steps
    override fun onTOTPGenerated(totp: String) {
        view?.showTOTP(totp)
        // Any countdown from an earlier code is cancelled so that two timers never update the view
        // together.
        timerSubscriptions.clear()
        // take limits the timer to 20000 / 100 = 200 ticks, numbered 0 to 199.
        timerSubscriptions.add(Observable.interval(0L, 100L, TimeUnit.MILLISECONDS)
                .take((TimeUnit.SECONDS.toMillis(20L) / 100L).toInt())
                .map {
                    // Converts the tick index into remaining milliseconds. For example, tick 0
                    // gives 20000, tick 5 gives 19500 and tick 199 gives 100, so the value never
                    // reaches 0.
                    TimeUnit.SECONDS.toMillis(20L) - (it * 100L)
                }
                .onBackpressureLatest()
                .observeOn(scheduler)
                .subscribe { view?.updateTimer(it, TimeUnit.SECONDS.toMillis(20L)) })
    }

    override fun loadTransactionPayload(transaction: Transaction) {
        // Decoding runs synchronously on the calling thread.
        view?.showTransactionPayload(transactionPayloadDecoder.decode(transaction.transactionPayload))
    }

    /**
     * clear unsubscribes both intervals, stopping further interactor calls and view updates before
     * the router and base presenter are torn down.
     */
    override fun destroy() {
        subscriptions.clear()
        timerSubscriptions.clear()
        router.destroy()
        super.destroy()
    }

    override fun onErrorGeneratingTOTP(exception: Exception) {
        view?.onError()
        sendDetailTransactionError(exception)
    }

    /**
     * The button events go through sendTransactionalOtpEvent, so they get the app id when one is
     * known.
     */
    override fun backButtonPressed() = sendTransactionalOtpEvent(
        EventFactory.createEvent(EventType.SCAN_TRANSACTION_DETAIL_BACK_BUTTON_CLICKED) as TransactionalOtpEvent
    )

    override fun doneButtonPressed() = sendTransactionalOtpEvent(
        EventFactory.createEvent(EventType.SCAN_TRANSACTION_DETAIL_DONE_BUTTON_CLICKED) as TransactionalOtpEvent
    )

    private fun sendDetailTransactionError(e: Exception) {
        val event =
            EventFactory.createEvent(EventType.SCAN_TRANSACTION_ERROR) as TransactionalOtpEvent
        // Marks the error as coming from the detail view.
        event.viewType = "detail"
        // When the exception has no message, errorName is left as the event's default.
        e.message?.let { event.errorName = it }
        sendTransactionalOtpEvent(event)
    }

    private fun sendTransactionalOtpEvent(transactionalOtpEvent: TransactionalOtpEvent) {
        // appId is only set once findApp has stored a serial id.
        appSerialId?.let { transactionalOtpEvent.appId = it.toString() }
        analyticsController.sendTransactionalOtpEvent(transactionalOtpEvent)
    }
}
