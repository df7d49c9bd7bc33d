/*
 * Keeps one lock countdown on the main dispatcher. Each start cancels the previous timer and
 * stores the new one in lockCountDown.
 */
package com.zendetra.authy.app_protection

import com.zendetra.authy.extensions.launch
import javax.inject.Inject
import javax.inject.Named
import kotlinx.coroutines.CoroutineDispatcher

class ConcreteCountDownProvider @Inject constructor(
    @Named("main") private val mainDispatcher: CoroutineDispatcher
) : CountDownProvider
{

    var lockCountDown: LockCountDown? = null

    override fun start(milliseconds: Long, timerCallback: () -> Unit)
    {
        // Stops the earlier timer, if any, so its callback does not fire after a restart.
        cancel()
        launch(mainDispatcher) {
            val lockCountDown = LockCountDown(milliseconds, timerCallback)
            lockCountDown.start()
            this@ConcreteCountDownProvider.lockCountDown = lockCountDown
        }
    }

    private fun cancel()
    {
        lockCountDown?.cancel()
    }
}
