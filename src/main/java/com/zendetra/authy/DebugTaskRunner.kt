package com.zendetra.authy

import android.os.StrictMode

/**
 * Debug builds only: reports disk and network work on the main thread and leaked resources in the
 * log. A release build does nothing here.
 */
object DebugTaskRunner {

    fun execute() {
        if (!BuildConfig.DEBUG) return
        StrictMode.setThreadPolicy(StrictMode.ThreadPolicy.Builder().detectAll().penaltyLog().build())
        StrictMode.setVmPolicy(StrictMode.VmPolicy.Builder().detectAll().penaltyLog().build())
    }
}
