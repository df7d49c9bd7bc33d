package com.zendetra.authy.services

import android.app.job.JobScheduler
import android.content.Intent
import android.os.Looper
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.zendetra.authy.AppDriver
import com.zendetra.authy.R
import com.zendetra.authy.activities.totp
import com.zendetra.authy.models.data.sync.AuthyToken
import com.zendetra.authy.models.movingFactor.MovingFactor
import com.zendetra.authy.ui.common.TokenRecyclerAdapter
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** The codes follow the server's clock, measured again when the device clock changes. */
@RunWith(RobolectricTestRunner::class)
class TimeSyncJourneyTest {

    private val app = AppDriver().start()
    private val context = RuntimeEnvironment.getApplication()

    @After
    fun tearDown() {
        // The correction lives as long as the process: the next test's device agrees with its server.
        MovingFactor.updateMovingFactorCorrection(System.currentTimeMillis())
        app.stop()
    }

    @Test
    fun afterTheClockChangesTheCodesFollowTheServersTime() {
        app.register()
        app.server.command("app ${app.server.command("users").substringBefore(' ')} Acme")
        app.launch()
        val tokens = { app.activity.findViewById<RecyclerView>(R.id.tokensGrid).adapter as TokenRecyclerAdapter }
        app.waitUntil(30) { tokens().items.isNotEmpty() }
        val key = (tokens().getItem(0) as AuthyToken).secretSeed.chunked(2).map { it.toInt(16).toByte() }.toByteArray()

        app.server.command("clock 600") // the server is ten minutes ahead of the device
        val scheduler = context.getSystemService(JobScheduler::class.java)
        scheduler.cancelAll() // the work the start enqueued is done
        context.sendBroadcast(Intent(Intent.ACTION_TIME_CHANGED))
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(TimeSyncService::class.java.name, scheduler.allPendingJobs.single().service.className)
        // The host runs the enqueued work.
        Robolectric.buildService(TimeSyncService::class.java).create().get().onHandleWork(Intent())

        // A second later the timer shows the code of the server's time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        val code = app.view<TextView>(R.id.txtTokenOtp).text.toString()
        assertTrue(code, code in totp(key, 7, System.currentTimeMillis() + 600_000))
    }
}
