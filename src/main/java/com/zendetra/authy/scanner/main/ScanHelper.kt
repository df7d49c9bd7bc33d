package com.zendetra.authy.scanner.main

import android.app.Activity
import android.content.Intent

/**
 * The camera is a device: this asks the system for a QR scan and reads the text that the scan
 * returns in its result, the text alone deciding what is added (the app parses it).
 */
object ScanHelper {

    const val ACTION_SCAN = "com.google.zxing.client.android.SCAN"
    const val SCAN_RESULT = "SCAN_RESULT"

    @JvmStatic
    fun scan(activity: Activity, requestCode: Int) {
        val intent = Intent(ACTION_SCAN).putExtra("SCAN_MODE", "QR_CODE_MODE")
        activity.startActivityForResult(intent, requestCode)
    }

    @JvmStatic
    fun getScannedCode(result: Intent?): String? = result?.getStringExtra(SCAN_RESULT)
}
