/*
 * Base activity for PIN entry screens: it queues a time sync job on creation when the subclass
 * allows it, connects the subclass's pin view to itself in onPostCreate, and listens on the Otto
 * bus between onStart and onStop. Each PIN check first asks isDisallowedToEnterPin, which rejects
 * entry during a connection lock or a ban, and then asks LockManager.verifyPin. The result of each
 * check is written to the pin view as error text. While the PIN is locked by failed attempts,
 * typing a character shows a progress dialog and queues another sync. The sync callbacks hide that
 * dialog and set alreadySynced.
 */
package com.zendetra.authy.activities

import android.content.Intent
import android.os.Bundle
import com.zendetra.authy.R
import com.zendetra.authy.app_protection.LockManager
import com.zendetra.authy.services.TimeSyncService
import com.zendetra.authy.storage.AppSettingsStorage
import com.zendetra.authy.ui.InputPinView
import com.zendetra.authy.ui.dialogs.ProgressDialogFragment
import com.zendetra.authy.util.Logger
import com.squareup.otto.Bus
import javax.inject.Inject

abstract class PinParentActivity : BaseActivity(), InputPinView.OnPinEntered {
    @Inject
    lateinit var lockManager: LockManager

    @Inject
    lateinit var appSettingsStorage: AppSettingsStorage

    @Inject
    lateinit var bus: Bus

    open lateinit var inputPinView: InputPinView
    /**
     * Only onTimeSyncSuccessful sets this to true, which stops keystrokes from queuing more syncs.
     * A failed sync clears it, so the next keystroke retries.
     */
    private var alreadySynced = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // This runs on every creation, with no progress dialog, and only if canRunSyncTask allows
        // it.
        performSyncTask()
    }

    override fun onPostCreate(savedInstanceState: Bundle?) {
        super.onPostCreate(savedInstanceState)
        // onPostCreate runs after onCreate, so getPinView can use views the subclass set up there.
        // inputPinView is lateinit and throws if it is read before this line.
        inputPinView = getPinView()
        inputPinView.setOnPinEntered(this)
    }

    override fun onStart() {
        super.onStart()
        bus.register(this)
    }

    override fun onStop() {
        // Unregistering before super.onStop mirrors registering after super.onStart, so bus events
        // arrive only while the activity is started.
        bus.unregister(this)
        super.onStop()
    }

    abstract fun getPinView(): InputPinView

    abstract fun canRunSyncTask(): Boolean

    private fun progressDialogVisibility(visible: Boolean) {
        if (visible) {
            ProgressDialogFragment.show(supportFragmentManager)
        } else {
            ProgressDialogFragment.dismiss(supportFragmentManager)
        }
    }

    override fun validatePin(pin: String): Boolean {
        return verifyPin(pin)
    }

    override fun enteredASinglePinCharacter() {
        if (lockManager.isProtectionPinLockedByFailedAttempts && !alreadySynced) {
            progressDialogVisibility(true)
            performSyncTask()
        }
    }

    // Called by each subclass's @Subscribe handlers for TimeSyncService's events: the bus finds
    // only the methods that the registered class itself declares.
    fun onTimeSyncSuccessful() {
        progressDialogVisibility(false)
        alreadySynced = true
    }

    fun onTimeSyncFailed() {
        progressDialogVisibility(false)
        alreadySynced = false
    }

    private fun performSyncTask() {
        if (canRunSyncTask()) {
            TimeSyncService.enqueueWork(this, Intent())
        }
    }

    open fun verifyPin(pin: String): Boolean {
        // Lock checks run first, so even a correct PIN is rejected during a ban or a connection
        // lock.
        if (isDisallowedToEnterPin()) {
            return false
        }
        return if (lockManager.verifyPin(pin)) {
            Logger.log("Successful attempt to unlock screen...")
            inputPinView.showError("")
            true
        } else {
            Logger.log("Failed attempt to unlock screen...")
            inputPinView.showError(getString(R.string.unlock_app_msg_pin_did_not_match))
            false
        }
    }

    override fun isDisallowedToEnterPin(): Boolean {
        when {
            // This case is checked before the ban, so its message wins when both apply.
            lockManager.isProtectionPinLockedFromLackOfConnection -> {
                inputPinView.showError(getString(R.string.dialog_network_error_message))
                return true
            }
            lockManager.isBanned -> {
                // The message resource is filled with the failed attempt count and the remaining
                // ban time, in that order.
                inputPinView.showError(
                    String.format(
                        getString(R.string.unlock_app_msg_too_many_tries),
                        lockManager.failedAttempts,
                        lockManager.remainingTimeToGetUnbanned(),
                    ),
                )
                return true
            }
            else -> {
                inputPinView.showError("")
                return false
            }
        }
    }
}
