/*
 * Leaves the unlock screen, either by closing it or by opening the scan or edit screen first and
 * then closing it. Every path goes through the nullable context, so after destroy all calls do
 * nothing.
 */
package com.zendetra.authy.apps.authenticator.decrypt.router

import android.app.Activity
import android.content.Context
import android.net.Uri

import com.zendetra.authy.apps.authenticator.add.view.EditAuthenticatorActivity
import com.zendetra.authy.scan.view.ScanActivity

import javax.inject.Inject

class DecryptRouter @Inject constructor(private var activityContext: Context?): DecryptRouterContract {
    override fun goBack() {
        finish()
    }

    override fun goToScan(data: Uri?) {
        activityContext?.apply {
            startActivity(ScanActivity.getIntent(this, data))
            finish()
        }
    }

    override fun goToEditApp(tokenLocalId: String) {
        activityContext?.apply {
            startActivity(EditAuthenticatorActivity.getIntent(this, tokenLocalId))
            finish()
        }
    }



    override fun destroy() {
        activityContext = null
    }

    /**
     * Closes the screen only when the context is an Activity; any other context is left open.
     */
    private fun finish(){
        activityContext?.let{
            (it as? Activity)?.finish()
        }
    }
}
