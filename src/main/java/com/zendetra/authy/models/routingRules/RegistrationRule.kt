/*
 * A routing rule that applies only when no user id is saved and the master app is not configured,
 * and it picks which registration screen to open. Reading its intent blocks until the feature flag
 * fetch finishes. The new-registration flag selects MainActivity, and anything else selects
 * RegistrationActivity, including an exception while waiting or reading.
 */
package com.zendetra.authy.models.routingRules

import android.content.Context
import android.content.Intent
import com.zendetra.authy.MainActivity
import com.zendetra.authy.activities.registration.RegistrationActivity
import com.zendetra.authy.feature_flags.entity.FeatureFlag
import com.zendetra.authy.feature_flags.repository.FeatureFlagRepository
import com.zendetra.authy.models.MasterApp
import com.zendetra.authy.models.UserIdProvider
import com.zendetra.authy.util.Log

class RegistrationRule(
    context: Context,
    private val userIdProvider: UserIdProvider,
    private val featureFlagRepository: FeatureFlagRepository
) :
    RoutingRule(context) {
    override val isValid: Boolean
        get() = !userIdProvider.isSaved && !MasterApp.getInstance().isConfigured

    /**
     * This is a getter, so every read waits on the fetch again and builds a new intent.
     */
    override val intent: Intent
        get() = try {
            // Wait for the feature flag fetch to finish before reading from the repository.
            featureFlagRepository.awaitFeatureFlagFetch()
            if (featureFlagRepository.isFeatureEnabled(FeatureFlag.NEW_REGISTRATION)) {
                Intent(context, MainActivity::class.java)
            } else {
                Intent(context, RegistrationActivity::class.java)
            }
        } catch (e: Exception) {
            Log.logException(e)
            // Fall back to the default registration flow if waiting or reading fails.
            Intent(context, RegistrationActivity::class.java)
        }
}
