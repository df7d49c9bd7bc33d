/*
 * Opens the scan-transaction screen for an app serial id through the held Context; once destroy
 * has cleared it, navigation calls do nothing.
 */
package com.zendetra.authy.transactionalOtp.show.router

import android.content.Context
import com.zendetra.authy.transactionalOtp.scan.view.ScanTransactionPayloadActivity
import com.zendetra.authy.transactionalOtp.show.ShowTransactionDetailContracts

internal class ShowTransactionDetailRouter
    constructor(private var activityContext: Context?) : ShowTransactionDetailContracts.Router {

    override fun goToScanTransaction(appSerialId: Long) {
        activityContext?.let {
            it.startActivity(ScanTransactionPayloadActivity.getIntent(it, appSerialId))
        }
    }

    override fun destroy() {
        // After this, goToScanTransaction starts no activity, because the let block is skipped for
        // a null Context.
        activityContext = null
    }
}
