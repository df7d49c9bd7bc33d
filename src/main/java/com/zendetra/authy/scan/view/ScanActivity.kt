/*
 * Adds an authenticator entry from a URI in the launching intent, or from a code the user scans
 * with the camera, scans with ZXing or types in. onCreate starts an asset sync task and then
 * either hands the intent's URI straight to the presenter or inflates the layout and wires the
 * three buttons. Scan results come back through onActivityResult and go to loadData, which shows a
 * progress dialog before calling the presenter. The presenter answers through onAppAdded,
 * onAppAlreadyAdded, onSyncDisabledAuthyAppAdded or showError; the first three show a toast and
 * finish. At most one error dialog is kept in errorDialog, and it is dismissed when the activity
 * pauses or when a new error replaces it.
 */
package com.zendetra.authy.scan.view

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.Toast

import androidx.appcompat.app.AlertDialog

import com.zendetra.authy.Authy
import com.zendetra.authy.R
import com.zendetra.authy.base.view.BaseActivity
import com.zendetra.authy.databinding.ActivityScanQrCodeBinding
import com.zendetra.authy.models.tasks.SyncAuthenticatorAssetsTask
import com.zendetra.authy.scan.ScanContracts
import com.zendetra.authy.scan.presenter.ScanPresenter
import com.zendetra.authy.ui.dialogs.ProgressDialogFragment
import com.zendetra.authy.util.DialogHelper
import com.zendetra.authy.util.KeyboardHelper
import com.zendetra.authy.util.PermissionsHelper
import com.zendetra.authy.util.QRScanner
import com.zendetra.authy.zxing.IntentIntegrator

import javax.inject.Inject

import pub.devrel.easypermissions.AfterPermissionGranted
import pub.devrel.easypermissions.EasyPermissions

class ScanActivity : BaseActivity<ScanContracts.View, ScanPresenter>(), ScanContracts.View,
    EasyPermissions.PermissionCallbacks {

    @Inject
    lateinit var permissionsHelper: PermissionsHelper

    @Inject
    lateinit var qrScanner: QRScanner

    @Inject
    lateinit var scanPresenter: ScanPresenter

    /**
     * Returns null until injection has set scanPresenter, so every presenter?. call made before
     * then does nothing instead of throwing.
     */
    override fun getPresenter(): ScanPresenter? {
        return if (this::scanPresenter.isInitialized) scanPresenter else null
    }

    override fun getView(): ScanActivity {
        return this
    }

    var errorDialog: AlertDialog? = null

    /**
     * Inflated on first access without synchronization. On the intent path setContentView is never
     * called, so the binding is inflated only if something later, such as onBackPressed, reads it.
     */
    val binding: ActivityScanQrCodeBinding by lazy(LazyThreadSafetyMode.NONE) {
        ActivityScanQrCodeBinding.inflate(layoutInflater)
    }

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        //Sync authenticator assets
        SyncAuthenticatorAssetsTask(applicationContext).execute()

        // fromIntent already tests intent.data for null, so both checks agree and the !! below
        // cannot fail on this branch.
        if (this.fromIntent() && this.intent.data != null) {
            // No layout and no progress dialog on this path. The URI string goes to the presenter
            // with true, while loadData passes false for scanned or typed data.
            presenter?.loadUri(intent.data!!.toString(), true)
        } else {
            setContentView(binding.root)
            setupView()
        }

        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        setScanTitle()
    }

    override fun inject() {
        Authy.getComponentBuilder(this)
            .scanModule(this)
            .inject(this)
    }

    /**
     * set activity title to default set by R.string.scan_uri_title
     */
    private fun setScanTitle() {
        setTitle(R.string.scan_uri_title)
    }

    override fun onPause() {
        super.onPause()
        if (errorDialog != null) {
            errorDialog?.dismiss()
        }
    }

    /**
     * EasyPermissions calls this method again once request code 100 is granted, which is why
     * onPermissionsGranted is left empty.
     */
    @AfterPermissionGranted(100)
    fun onOpenCamera() {
        if (permissionsHelper.hasPermissions(this, Manifest.permission.CAMERA)) {
            presenter?.onScanButtonClicked()
            // 49375 is the request code that onActivityResult checks before reading the scanned
            // data; IntentIntegrator.REQUEST_CODE is the ZXing scanner's.
            qrScanner.scan(this, 49375)
        } else {
            // Request code 100 must match the annotation above, or a grant will not rerun
            // onOpenCamera.
            permissionsHelper.requestPermissions(
                this,
                getString(R.string.camera_permission_rationale),
                100,
                Manifest.permission.CAMERA
            )
        }
    }

    /*
	 * Zxing is an alternative QR scanner.
	 */
    private fun onLaunchZxing() {
        presenter?.onZxingButtonClicked()

        val scanIntegrator = IntentIntegrator(this)
        scanIntegrator.setTitle(getString(R.string.scan_qr_scanning_qr))
        scanIntegrator.setMessageByID(R.string.scan_qr_scanning_qr_message)
        scanIntegrator.setButtonNoByID(R.string.general_no_lc)
        scanIntegrator.setButtonYesByID(R.string.general_yes_lc)
        // The scan result returns to onActivityResult under IntentIntegrator.REQUEST_CODE.
        scanIntegrator.initiateScan()
    }

    /*
	 * Receive results from QR scanner and zxing and call for the URI/QR processing
	 */
    override fun onActivityResult(requestCode: Int, resultCode: Int, intent: Intent?) {
        // Only a successful result for 49375 or IntentIntegrator.REQUEST_CODE is loaded. A cancel
        // or any other request code goes to super.
        if (requestCode == 49375 && resultCode == Activity.RESULT_OK) {
            this.loadData(qrScanner.getScannedQrData(intent))
        } else if (requestCode == IntentIntegrator.REQUEST_CODE
            && resultCode == Activity.RESULT_OK
        ) {
            val result = IntentIntegrator.parseActivityResult(requestCode, resultCode, intent)
            // result.contents may be null; loadData then drops it without showing a progress
            // dialog.
            this.loadData(result.contents)
        } else {
            // Results this activity does not handle still reach the base class.
            super.onActivityResult(requestCode, resultCode, intent)
        }
    }

    /*
	 * Camera permissions handled using EasyPermissions wrapper
	 */
    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Passing this lets the helper report the outcome to onPermissionsDenied and to the
        // annotated onOpenCamera.
        permissionsHelper.onRequestPermissionsResult(requestCode, permissions, grantResults, this)
    }

    override fun onPermissionsGranted(requestCode: Int, grantedPermissions: List<String>) {
        // Not used: See onOpenCamera
    }

    override fun onPermissionsDenied(requestCode: Int, deniedPermissions: List<String>) {
        // A plain denial does nothing, and the user can tap the camera button again. Only a
        // permanent denial shows the dialog, since the system will not ask again.
        if (permissionsHelper.somePermissionPermanentlyDenied(this, deniedPermissions)) {
            permissionsHelper.showCameraPermissionDeniedDialog(this)
        }
    }

    override fun onAppAlreadyAdded(name: String) {
        Toast.makeText(
            this,
            this.getString(R.string.scan_uri_add_app_already_added, name),
            Toast.LENGTH_LONG
        ).show()
        finish()
    }

    override fun onAppAdded(name: String) {
        Toast.makeText(
            this,
            this.getString(R.string.scan_uri_add_app_success, name),
            Toast.LENGTH_LONG
        ).show()
        finish()
    }

    override fun onSyncDisabledAuthyAppAdded() {
        Toast.makeText(
            this, R.string.scan_uri_add_app_sync_disabled_added,
            Toast.LENGTH_LONG
        ).show()
        finish()
    }


    override fun showError(title: Int, message: Int, finishActivity: Boolean) {
        // Removes the progress dialog that loadData showed, so it does not stay on top of the
        // error.
        ProgressDialogFragment.dismiss(this.supportFragmentManager)

        if (errorDialog != null)
            errorDialog?.dismiss()
        // When finishActivity is false, no listener is passed. For example, showError(t, m, true)
        // closes the activity when the positive button is pressed, while showError(t, m, false)
        // leaves the user on this screen.
        var positiveListener: DialogInterface.OnClickListener? = null
        if (finishActivity)
            positiveListener = DialogInterface.OnClickListener { _, _ -> finish() }

        errorDialog = DialogHelper.getSimpleDialog(
            title,
            message,
            this@ScanActivity,
            positiveListener
        )
        errorDialog?.show()
    }

    /*
	 * loads the scanned QR code content as a URI
	 */
    private fun loadData(data: String?) {
        // A null result, such as an empty scan, is ignored silently.
        if (data != null) {
            ProgressDialogFragment.show(this.supportFragmentManager)

            presenter?.loadUri(data, false)
        }
    }

    /**
     * The up arrow goes through onBackPressed, so it first closes the manual-entry view, just as
     * the back key does.
     */
    override fun onSupportNavigateUp(): Boolean {
        onBackPressed()
        return true
    }

    /*
	 * views for the enter key manually option
	 */
    private fun showEnterSecretKeyManuallyView() {
        setTitle(R.string.enter_qr_code_manually)
        binding.enterCodeManually.enterCodeManuallyContainer.visibility = View.VISIBLE
        binding.scanGroup.visibility = View.GONE

        // The 300 ms delay lets the newly visible container lay out before the field takes focus
        // and the keyboard opens.
        binding.enterCodeManually.code.postDelayed({
            binding.enterCodeManually.code.requestFocus()
            KeyboardHelper.openKeyboard(this, binding.enterCodeManually.code)
        }, 300)


        // Sets the starting state from any text already in the field, because the watcher below
        // reacts only to later edits.
        binding.enterCodeManually.saveCode.isEnabled =
            binding.enterCodeManually.code.text.toString().isNotEmpty()

        presenter?.onEnterKeyManuallyButtonClicked()

        // A new watcher is added each time this view is opened. Every watcher makes the same
        // assignment, so the button state stays consistent.
        binding.enterCodeManually.code.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
            }

            override fun beforeTextChanged(
                s: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                binding.enterCodeManually.saveCode.isEnabled = !s.isNullOrEmpty()
            }
        })

        // \W removes every character except ASCII letters, digits and underscore. For example,
        // "abcd efgh-1234" becomes "abcdefgh1234" before it reaches the presenter.
        this.binding.enterCodeManually.saveCode.setOnClickListener {
            //remove non-word characters
            val secretKey = binding.enterCodeManually.code.text.toString()
                .replace("\\W".toRegex(), "")

            presenter?.loadSecretKey(secretKey)
        }
    }

    /*
   * Hide enter key manually views and show scanner option views
   */
    override fun onBackPressed() {
        // While the manual-entry view is showing, back restores the scan buttons and the default
        // title instead of leaving the activity.
        if (binding.enterCodeManually.enterCodeManuallyContainer.visibility == View.VISIBLE) {
            binding.enterCodeManually.enterCodeManuallyContainer.visibility = View.GONE
            binding.scanGroup.visibility = View.VISIBLE
            KeyboardHelper.hideKeyboard(binding.enterCodeManually.code, this)
            setScanTitle()
        } else
            super.onBackPressed()
    }

    private fun setupView() {
        binding.openCamera.setOnClickListener { onOpenCamera() }
        binding.useZxingScanner.setOnClickListener { onLaunchZxing() }
        binding.enterQrCodeManually.setOnClickListener { showEnterSecretKeyManuallyView() }
    }

    /**
     * True whenever the activity was started with data, for example through getIntent with a
     * non-null Uri.
     */
    private fun fromIntent() = intent.data != null

    companion object {
        /**
         * A null data argument leaves the intent without data, which opens the scan screen. A Uri
         * is loaded directly, without showing any layout.
         */
        fun getIntent(context: Context, data: Uri?): Intent {
            val intent = Intent(context, ScanActivity::class.java)
            if (data != null) {
                intent.data = data
            }
            return intent
        }
    }
}
