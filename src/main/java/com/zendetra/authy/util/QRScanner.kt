package com.zendetra.authy.util

import android.app.Activity
import android.content.Intent
import com.zendetra.authy.scanner.main.ScanHelper

/**
 * Class used to perform the QR scanning utils.
 */
class QRScanner {

    /**
     * Open the camera to perform a code scan.
     *
     * @param activity the activity which is opening the camera
     * @param requestCode a code to identify the code results
     */
    fun scan(activity: Activity, requestCode: Int) {
        // The caller matches requestCode in its result handler and passes that result Intent to
        // getScannedQrData.
        ScanHelper.scan(activity, requestCode)
    }

    /**
     * Get the scanned code from the result of the camera opening.
     *
     * @param result the data after the camera is closed
     */
    fun getScannedQrData(result: Intent?) = ScanHelper.getScannedCode(result)

}
