/*
 * Builds the empty-state view for the home screen and opens the add-account screen when its button
 * is tapped. The injected fields are filled in init, so they are ready before inflate uses them.
 */
package com.zendetra.authy.ui.viewholders.tokens

import android.app.Activity
import android.view.View
import com.zendetra.authy.Authy
import com.zendetra.authy.databinding.ViewNoTokensBinding
import com.zendetra.authy.models.ActivityLauncher
import com.zendetra.authy.models.analytics.AnalyticsController
import com.zendetra.authy.util.IntentHelper
import javax.inject.Inject

/**
 * The home screen without tokens: a message and the button to add the first account.
 */
class NoAccountsViewHolder(activity: Activity) {

    @Inject
    lateinit var activityLauncher: ActivityLauncher

    @Inject
    lateinit var intentHelper: IntentHelper

    @Inject
    lateinit var analyticsController: AnalyticsController

    /**
     * Null until inflate runs; each later inflate replaces it with the newest root.
     */
    var view: View? = null
        private set

    init {
        Authy.getDiComponent(activity).inject(this)
    }

    fun inflate(activity: Activity): View {
        val binding = ViewNoTokensBinding.inflate(activity.layoutInflater)
        binding.btnAddAccount.setOnClickListener {
            // The intent is built at tap time, from the same activity that inflated the view.
            activityLauncher.start(activity, intentHelper.getAddAccountIntent(activity))
        }
        view = binding.root
        return binding.root
    }
}
