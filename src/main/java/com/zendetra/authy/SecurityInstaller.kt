package com.zendetra.authy

import android.content.Context
import com.google.android.gms.common.GooglePlayServicesNotAvailableException
import com.google.android.gms.common.GooglePlayServicesRepairableException
import com.google.android.gms.security.ProviderInstaller
import com.zendetra.authy.util.Log
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Brings the device's security provider up to date through Play services, off the main thread.
 * Without Play services the platform provider stays in use; the app keeps running either way.
 */
class SecurityInstaller {

    fun installIfNeeded(scope: CoroutineScope, context: Context) {
        scope.launch(Dispatchers.IO) {
            try {
                ProviderInstaller.installIfNeeded(context)
            } catch (e: GooglePlayServicesRepairableException) {
                Log.logException(e)
            } catch (e: GooglePlayServicesNotAvailableException) {
                Log.logException(e)
            }
        }
    }
}
