/*
 * Starts the add-account screen and the transaction detail screen from the activity context it
 * holds; after destroy clears that context, both navigation calls do nothing.
 */
package com.zendetra.authy.transactionalOtp.scan.router

import android.content.Context
import com.zendetra.authy.transactionalOtp.entity.Transaction
import com.zendetra.authy.transactionalOtp.scan.ScanTransactionPayloadContracts
import com.zendetra.authy.transactionalOtp.show.view.ShowTransactionDetailActivity
import com.zendetra.authy.util.IntentHelper

class ScanTransactionPayloadRouter(
    private var activityContext: Context?,
    private val intentHelper: IntentHelper
) : ScanTransactionPayloadContracts.Router {

    override fun goToAddAccount() {
        activityContext?.let {
            // The same context builds the add-account intent and then starts it.
            it.startActivity(intentHelper.getAddAccountIntent(it))
        }
    }

    override fun goToTransactionDetail(transaction: Transaction) {
        activityContext?.let {
            ShowTransactionDetailActivity.startActivity(transaction, it)
        }
    }

    override fun destroy() {
        activityContext = null
    }
}
