/*
 * Builds a launchable request for the Google Play Services hint picker, which offers the user a
 * stored phone number or email address to fill in.
 */
package com.zendetra.authy.util

import android.content.Context
import androidx.activity.result.IntentSenderRequest
import com.zendetra.authy.OpenAnnotation
import com.zendetra.authy.extensions.isGooglePlayServicesAvailable
import com.google.android.gms.auth.api.credentials.Credentials
import com.google.android.gms.auth.api.credentials.CredentialsOptions
import com.google.android.gms.auth.api.credentials.HintRequest
import javax.inject.Inject

@OpenAnnotation
class HintManager @Inject constructor() {
    enum class HintType { PHONE_NUMBER, EMAIL }

    fun request(context: Context, hintType: HintType): IntentSenderRequest {
        // Exactly one identifier kind is enabled, matching hintType; for example, EMAIL turns
        // email on and phone off.
        val hintRequest = HintRequest
            .Builder()
            .setPhoneNumberIdentifierSupported(hintType === HintType.PHONE_NUMBER)
            .setEmailAddressIdentifierSupported(hintType === HintType.EMAIL)
            .build()

        val options = CredentialsOptions
            .Builder()
            .forceEnableSaveDialog()
            .build()

        val credentialsClient = Credentials.getClient(context, options)
        val intent = credentialsClient.getHintPickerIntent(hintRequest)
        // Wrapping the picker's IntentSender lets callers launch it through an ActivityResult
        // launcher and read the chosen hint from the result.
        return IntentSenderRequest
            .Builder(intent.intentSender)
            .build()
    }

    fun isGooglePlayServicesAvailable(context: Context): Boolean = context.isGooglePlayServicesAvailable()
}
