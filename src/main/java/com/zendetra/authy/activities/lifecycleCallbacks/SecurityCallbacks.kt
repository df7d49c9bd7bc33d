/*
 * Guards sensitive screens. Screen capture is disabled on every started activity. Activities whose
 * exact class is in protectedActivities go through ActivityHelper.askPinIfNeeded at pre-create,
 * create, pre-resume and resume. When activeActivitiesCount is 1 after a start, the lock manager
 * is asked to reset its unlock method if needed.
 */
package com.zendetra.authy.activities.lifecycleCallbacks

import android.app.Activity
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.zendetra.authy.activities.ConfirmNewDeviceActivity
import com.zendetra.authy.activities.TokensActivity
import com.zendetra.authy.activities.hit.TransactionShowActivity
import com.zendetra.authy.activities.hit.TransactionsListActivity
import com.zendetra.authy.activities.settings.SettingsActivity
import com.zendetra.authy.app_protection.LockManager
import com.zendetra.authy.apps.authenticator.add.view.AddAuthenticatorActivity
import com.zendetra.authy.apps.authenticator.add.view.EditAuthenticatorActivity
import com.zendetra.authy.apps.authenticator.decrypt.view.DecryptAccountsActivity
import com.zendetra.authy.extensions.disableScreenCapture
import com.zendetra.authy.util.ActivityHelper
import javax.inject.Inject
import kotlin.reflect.KClass

class SecurityCallbacks @Inject constructor( private val lockManager: LockManager) : ActivityLifecycleCallbacks() {

    // List of Sensitive Activities that should be protected
    private val protectedActivities: List<KClass<out AppCompatActivity>> = listOf(
        TransactionShowActivity::class,
        TransactionsListActivity::class,
        ConfirmNewDeviceActivity::class,
        SettingsActivity::class,
        AddAuthenticatorActivity::class,
        EditAuthenticatorActivity::class,
        DecryptAccountsActivity::class,
        TokensActivity::class
    )

    override fun onActivityStarted(activity: Activity) {
        super.onActivityStarted(activity)

        // This applies to every activity, not just the protected ones.
        activity.disableScreenCapture()

        // Only reset lock state when the first activity starts
        if (activeActivitiesCount == 1) {
            lockManager.resetUnlockMethodIfNeeded()
        }
    }

    override fun onActivityPreResumed(activity: Activity) {
        // In each of the four hooks, the PIN check runs before the base callback. A protected
        // screen is therefore checked when it is built and again each time it comes back to the
        // foreground.
        needsPin(activity)
        super.onActivityPreResumed(activity)
    }

    override fun onActivityPreCreated(activity: Activity, savedInstanceState: Bundle?) {
        needsPin(activity)
        super.onActivityPreCreated(activity, savedInstanceState)
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        needsPin(activity)
        super.onActivityCreated(activity, savedInstanceState)
    }

    override fun onActivityResumed(activity: Activity) {
        needsPin(activity)
        super.onActivityResumed(activity)
    }

    /**
     * Only the exact runtime class is matched, so a subclass of a listed activity is not treated
     * as protected.
     */
    private fun isProtected(activity: Activity): Boolean = protectedActivities.any { it.java == activity::class.java }

    private fun needsPin(activity: Activity) {
        if (isProtected(activity)) {
            ActivityHelper.askPinIfNeeded(activity, lockManager, false)
        }
    }
}
