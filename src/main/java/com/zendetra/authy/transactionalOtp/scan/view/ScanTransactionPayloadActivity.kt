/*
 * Asks for camera permission, runs the QR scanner, and passes the scanned text to the presenter
 * together with the app serial id from its launch intent. It finishes at once when started without
 * that extra. It opens the camera only on first creation. Scanner results come back through
 * onActivityResult. Presenter errors are shown in one dialog at a time, and its buttons reopen the
 * camera or go to add account. A denied permission either finishes the activity or, when
 * permanently denied, shows the helper's camera-denied dialog.
 */
package com.zendetra.authy.transactionalOtp.scan.view

import android.Manifest
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.annotation.VisibleForTesting
import androidx.appcompat.app.AlertDialog
import com.zendetra.authy.Authy
import com.zendetra.authy.R
import com.zendetra.authy.base.view.BaseActivity
import com.zendetra.authy.transactionalOtp.scan.ScanTransactionPayloadContracts
import com.zendetra.authy.transactionalOtp.scan.presenter.ScanTransactionPayloadPresenter
import com.zendetra.authy.util.DialogHelper
import com.zendetra.authy.util.PermissionsHelper
import com.zendetra.authy.util.QRScanner
import javax.inject.Inject
import kotlin.jvm.JvmStatic
import pub.devrel.easypermissions.AfterPermissionGranted
import pub.devrel.easypermissions.EasyPermissions

class ScanTransactionPayloadActivity :
    BaseActivity<ScanTransactionPayloadContracts.View, ScanTransactionPayloadPresenter>(),
    ScanTransactionPayloadContracts.View,
    EasyPermissions.PermissionCallbacks {

    @Inject
    lateinit var qrScanner: QRScanner

    @Inject
    lateinit var scanTransactionPayloadPresenter: ScanTransactionPayloadPresenter

    @Inject
    lateinit var permissionsHelper: PermissionsHelper

    @VisibleForTesting
    var errorDialog: AlertDialog? = null

    /**
     * Returns null until injection sets the field, so calls made through presenter?. do nothing
     * before inject has run.
     */
    override fun getPresenter(): ScanTransactionPayloadPresenter? {
        return if (this::scanTransactionPayloadPresenter.isInitialized) scanTransactionPayloadPresenter else null
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (!hasAppId()) {
            finish()
            return
        }

        // A non-null bundle means the activity is being recreated, so the scanner is not launched
        // a second time.
        if (savedInstanceState == null) {
            openCamera()
        }
    }

    override fun inject() {
        Authy.getComponentBuilder(this).scanTransactionPayloadComponent(this).inject(this)
    }

    override fun getView(): ScanTransactionPayloadContracts.View {
        return this
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        when (requestCode) {
            REQUEST_CODE_ACTIVITY_ADD_ACCOUNT -> finish()
            REQUEST_CODE_ACTIVITY_SCANNER -> loadResultFromScanner(resultCode, data)
            else -> super.onActivityResult(requestCode, resultCode, data)
        }
    }

    private fun loadResultFromScanner(resultCode: Int, intent: Intent?) {
        // Result codes other than OK or CANCELED are ignored, which leaves the activity open with
        // no scanner running.
        when (resultCode) {
            RESULT_OK -> {
                loadTransactionalOtp(qrScanner.getScannedQrData(intent))
            }
            RESULT_CANCELED -> finish()
        }
    }

    override fun onErrorLoadingTransactionPayload() {
        // The previous dialog is dismissed first so that only one error dialog shows; this
        // dialog's single button reopens the camera.
        errorDialog?.dismiss()
        errorDialog = DialogHelper.getSimpleDialog(
            R.string.invalid_qr_title,
            R.string.invalid_qr_message,
            this
        ) { _, _ ->
            openCamera()
        }
        errorDialog?.show()
    }

    override fun onErrorGASchemeNotSupported() {
        errorDialog?.dismiss()
        // Offers two actions: scan again, or ask the presenter to go to add account, which routes
        // there and finishes this activity.
        errorDialog = DialogHelper.getSimpleDialog(
            R.string.scan_uri_error_title,
            R.string.ga_scheme_not_supported_message,
            this,
            R.string.scan_transaction,
            { _, _ -> openCamera() },
            R.string.scan_uri_title,
            { _, _ -> presenter?.goToAddAccount() },
            false
        )
        errorDialog?.show()
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Forwards the result to the helper along with this activity, which implements the
        // EasyPermissions callbacks.
        permissionsHelper.onRequestPermissionsResult(requestCode, permissions, grantResults, this)
    }

    override fun onPermissionsGranted(requestCode: Int, grantedPermissions: List<String>) {
    }

    override fun onPermissionsDenied(requestCode: Int, deniedPermissions: List<String>) {
        if (permissionsHelper.somePermissionPermanentlyDenied(this, deniedPermissions)) {
            permissionsHelper.showCameraPermissionDeniedDialog(this)
        } else {
            finish()
        }
    }

    @AfterPermissionGranted(REQUEST_CODE_PERMISSION_CAMERA)
    fun openCamera() {
        // Both dialog buttons for scanning lead here, so any open error dialog is closed before
        // the scanner or the permission request appears.
        errorDialog?.dismiss()
        if (hasPermissions()) {
            qrScanner.scan(this, REQUEST_CODE_ACTIVITY_SCANNER)
        } else {
            requestPermissions()
        }
    }

    private fun hasPermissions(): Boolean {
        return permissionsHelper.hasPermissions(this, Manifest.permission.CAMERA)
    }

    private fun requestPermissions() {
        permissionsHelper.requestPermissions(
            this,
            getString(R.string.camera_permission_rationale),
            REQUEST_CODE_PERMISSION_CAMERA,
            Manifest.permission.CAMERA
        )
    }

    private fun loadTransactionalOtp(scannedData: String?) {
        // A missing extra would read as 0, but onCreate has already finished the activity when the
        // extra is absent.
        presenter?.loadTransactionPayload(scannedData, intent.getLongExtra(EXTRA_APP_SERIAL_ID, 0))
    }

    private fun hasAppId(): Boolean {
        return intent.hasExtra(EXTRA_APP_SERIAL_ID)
    }

    companion object {

        /**
         * Key written by getIntent and read by hasAppId and loadTransactionalOtp.
         */
        private const val EXTRA_APP_SERIAL_ID = "extras.appSerialId"
        // Unique 16-bit ids
        private const val REQUEST_CODE_ACTIVITY_ADD_ACCOUNT = 16061
        /**
         * EasyPermissions matches this code to the annotation on openCamera.
         */
        private const val REQUEST_CODE_PERMISSION_CAMERA = 100
        private const val REQUEST_CODE_ACTIVITY_SCANNER = 49374

        @JvmStatic
        fun getIntent(context: Context, appSerialId: Long): Intent = Intent(context, ScanTransactionPayloadActivity::class.java).apply {
            putExtra(EXTRA_APP_SERIAL_ID, appSerialId)
        }
    }
}
