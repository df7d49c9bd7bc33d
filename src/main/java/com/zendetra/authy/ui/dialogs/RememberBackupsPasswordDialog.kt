/*
 * Injects the dialog's AnalyticsController in onAttach, before onCreate, so the field is set from
 * then on.
 */
package com.zendetra.authy.ui.dialogs

import android.content.Context
import androidx.fragment.app.DialogFragment
import com.zendetra.authy.Authy
import com.zendetra.authy.models.analytics.AnalyticsController
import javax.inject.Inject

class RememberBackupsPasswordDialog : DialogFragment() {

    /**
     * Reading it before onAttach throws, because the lateinit is still unset.
     */
    @Inject
    lateinit var analyticsController: AnalyticsController

    override fun onAttach(context: Context) {
        super.onAttach(context)
        Authy.getDiComponent(context).inject(this)
    }
}
