package com.zendetra.authy.util

import android.content.Context
import com.zendetra.authy.models.analytics.AnalyticsController
import com.zendetra.authy.models.analytics.events.ErrorEvent
import com.zendetra.authy.models.analytics.events.EventFactory
import com.zendetra.authy.models.analytics.events.EventType

/**
 * Installs itself as the default uncaught exception handler. A crash is reported as a CRASH event,
 * then handed to the handler that was installed before, which ends the process as usual.
 */
class CrashHandler(
    @Suppress("UNUSED_PARAMETER") context: Context,
    private val analyticsController: AnalyticsController
) : Thread.UncaughtExceptionHandler {

    private val previousHandler: Thread.UncaughtExceptionHandler? =
        Thread.getDefaultUncaughtExceptionHandler()

    init {
        Thread.setDefaultUncaughtExceptionHandler(this)
    }

    override fun uncaughtException(thread: Thread, throwable: Throwable) {
        try {
            val event = EventFactory.createEvent<ErrorEvent>(EventType.CRASH)
            event.setCrashMessage(throwable.message ?: throwable.javaClass.name)
            event.setStackTrace(android.util.Log.getStackTraceString(throwable))
            analyticsController.sendErrorEvent(event)
        } catch (e: Exception) {
            // Reporting must never hide the crash itself.
        } finally {
            previousHandler?.uncaughtException(thread, throwable)
        }
    }
}
