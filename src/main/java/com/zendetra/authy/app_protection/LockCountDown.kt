/*
 * CountDownTimer whose tick interval equals its whole length; ticks are ignored, and the callback
 * runs once when time runs out.
 */
package com.zendetra.authy.app_protection

import android.os.CountDownTimer

class LockCountDown constructor(
    millisecondsLeft: Long,
    private val timerCallback: () -> Unit
) : CountDownTimer(millisecondsLeft, millisecondsLeft)
{
    override fun onTick(millisUntilFinished: Long)
    {
        // no use case
    }

    override fun onFinish()
    {
        timerCallback.invoke()
    }
}
