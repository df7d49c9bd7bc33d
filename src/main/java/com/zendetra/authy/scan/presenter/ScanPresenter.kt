/*
 * Turns scan results into navigation, on-screen errors and analytics events. Input from the view
 * goes to the interactor through loadUri or loadSecretKey, and the interactor answers through the
 * Output callbacks. Those callbacks send loaded payloads and added apps to the router, and map
 * each exception type to a title and message pair for the view; for OtpAuthUriError the choice is
 * made by error code. The fromIntent flag stored by loadUri is state shared by these paths: it is
 * passed on to add-account navigation and decides whether otpauth errors close the screen. Every
 * view call is skipped when no view is attached.
 */
package com.zendetra.authy.scan.presenter

import com.zendetra.authy.R
import com.zendetra.authy.base.presenter.BasePresenter
import com.zendetra.authy.models.analytics.AnalyticsController
import com.zendetra.authy.models.analytics.events.AddAccountEvent
import com.zendetra.authy.models.analytics.events.EventFactory
import com.zendetra.authy.models.analytics.events.EventType
import com.zendetra.authy.models.analytics.events.ScanQRCodeEvent
import com.zendetra.authy.models.exceptions.NetworkErrorException
import com.zendetra.authy.models.exceptions.ServerErrorException
import com.zendetra.authy.scan.ScanContracts
import com.zendetra.authy.scan.entity.OtpAuthPayload
import com.zendetra.authy.scan.errors.AddAppError
import com.zendetra.authy.scan.errors.AuthyAppJWTError
import com.zendetra.authy.scan.errors.FormatNotSupportedError
import com.zendetra.authy.scan.errors.OtpAuthUriError
import com.zendetra.authy.scan.errors.ScanUriError
import com.zendetra.authy.util.Log

class ScanPresenter(
    private val interactor: ScanContracts.Interactor, private val router: ScanContracts.Router,
    private val analyticsController: AnalyticsController
) : BasePresenter<ScanContracts.View>(), ScanContracts.Presenter, ScanContracts.Interactor.Output {

    /**
     * Only loadUri sets this; loadSecretKey leaves it alone, so results of a secret-key load use
     * the value from the last loadUri call, or false if there was none.
     */
    private var fromIntent = false

    override fun loadUri(uri: String, fromIntent: Boolean) {
        // Stored before delegating so the flag is already set if the interactor reports back
        // during the loadUri call itself.
        this.fromIntent = fromIntent
        interactor.loadUri(uri)
    }

    override fun loadSecretKey(secretKey: String) = interactor.loadSecretKey(secretKey)

    override fun onOtpAuthPayloadLoaded(otpAuthPayload: OtpAuthPayload) {
        router.goToAddAccount(otpAuthPayload, fromIntent)
        // The scan screen is closed right after the add-account step has been started.
        view?.finish()
    }

    /**
     * Both this and onAppAlreadyAdded open the tokens for the app id; they differ only in which
     * message the view shows with the app name.
     */
    override fun onAddedApp(appId: String, name: String) {
        router.goToTokens(appId)
        view?.onAppAdded(name)
    }

    override fun onAppAlreadyAdded(appId: String, name: String) {
        router.goToTokens(appId)
        view?.onAppAlreadyAdded(name)
    }

    override fun onSyncDisabledAuthyAppAdded() {
        view?.onSyncDisabledAuthyAppAdded()
    }

    /**
     * Each exception is shown first and then reported, so sendErrorEvent runs whatever branch
     * handled the display. Only the OtpAuthUriError branch can close the screen, and only when
     * fromIntent is true; the others pass finishScreen as false.
     */
    override fun onErrorLoadingUri(exception: Exception) {
        when (exception) {
            is OtpAuthUriError -> handleOtpAuthError(exception)
            is AuthyAppJWTError -> handleAuthyAppJWTError()
            is AddAppError -> handleApiError(exception)
            is FormatNotSupportedError ->
                view?.showError(
                    R.string.scan_uri_add_app_error_not_supported_format_title,
                    R.string.scan_uri_add_app_error_try_again,
                    finishScreen = false
                )
            else ->
                view?.showError(
                    R.string.scan_uri_add_app_error_title, R.string.scan_uri_add_app_error_try_again,
                    finishScreen = false
                )
        }
        sendErrorEvent(exception)
    }

    override fun onScanButtonClicked() {
        // The factory result is cast to the event class that the controller method accepts.
        analyticsController.sendScanQRCodeEvent(
            EventFactory.createEvent(EventType.SCAN_ACCOUNT_BUTTON_CLICKED) as ScanQRCodeEvent
        )
    }

    override fun onZxingButtonClicked() {
        analyticsController.sendAddAccountEvent(
            EventFactory.createEvent(EventType.ZXING_BUTTON_CLICKED) as AddAccountEvent
        )
    }

    override fun onEnterKeyManuallyButtonClicked() {
        analyticsController.sendAddAccountEvent(
            EventFactory.createEvent(EventType.ENTER_KEY_MANUALLY_BUTTON_CLICKED) as AddAccountEvent
        )
    }

    /**
     * ScanUriError instances become a SCAN_ACCOUNT_ERROR event carrying their message and scheme;
     * every other exception is only written to the log.
     */
    private fun sendErrorEvent(exception: Exception) {
        if (exception is ScanUriError) {
            val event =
                EventFactory.createEvent(EventType.SCAN_ACCOUNT_ERROR) as ScanQRCodeEvent
            event.setErrorName(exception.message)
            event.setScheme(exception.scheme)
            analyticsController.sendScanQRCodeEvent(event)
        } else {
            Log.logException(exception)
        }
    }

    private fun handleApiError(exception: AddAppError) {
        // Server errors ask the user to contact the service and network errors to check the
        // connection. Any other apiError, null included, falls to the try-again message.
        when (exception.apiError) {
            is ServerErrorException ->
                view?.showError(
                    R.string.scan_uri_add_app_error_title,
                    R.string.scan_uri_error_add_app_error_contact_service, finishScreen = false
                )
            is NetworkErrorException ->
                view?.showError(
                    R.string.scan_uri_add_app_error_title,
                    R.string.scan_uri_error_add_app_error_check_connection, finishScreen = false
                )
            else ->
                view?.showError(
                    R.string.scan_uri_add_app_error_title, R.string.scan_uri_add_app_error_try_again,
                    finishScreen = false
                )
        }
    }

    /**
     * Uses the general scan error title rather than the add-app title, and always keeps the screen
     * open.
     */
    private fun handleAuthyAppJWTError() =
        view?.showError(
            R.string.scan_uri_error_title, R.string.scan_uri_add_app_error_try_again, finishScreen = false
        )

    private fun handleOtpAuthError(exception: OtpAuthUriError) {
        // Matches string codes exactly. An unknown code gets the invalid-format message, the same
        // one used for otpUriInvalidSeed. In every branch the screen closes only when the scan
        // came from an intent.
        when (exception.errorCode) {
            "otpUriDigitsNotSupported" ->
                view?.showError(
                    R.string.scan_uri_error_title, R.string.scan_uri_error_digits,
                    finishScreen = fromIntent
                )
            "otpUriDecodeError", "otpUriInvalidScheme" ->
                view?.showError(
                    R.string.scan_uri_error_title, R.string.scan_uri_error_not_supported_format,
                    finishScreen = fromIntent
                )
            "otpUriInvalidSeed" ->
                view?.showError(
                    R.string.scan_uri_error_title, R.string.scan_uri_error_invalid_format,
                    finishScreen = fromIntent
                )
            "otpUriCounterBasedNotSupported" ->
                view?.showError(
                    R.string.scan_uri_error_title, R.string.scan_uri_error_counter_based_not_supported,
                    finishScreen = fromIntent
                )
            else -> view?.showError(
                R.string.scan_uri_error_title, R.string.scan_uri_error_invalid_format,
                finishScreen = fromIntent
            )
        }
    }
}
