/*
 * Sets up a registered user with one app, Acme, chooses a protection PIN in settings, and then
 * lets BuildConfig.LOCK_TIME seconds plus one pass on the main looper. firstRow reads the widget's
 * rows from AuthyWidgetService's factory after onDataSetChanged. A tapped row is imitated by
 * calling AuthyWidgetProvider.onReceive with ACTION_ROW. The tap must start UnlockWidgetActivity
 * with the code still hidden. With failedAttempts at 8, the first key shows a progress dialog
 * until the TimeSyncService work is run by hand. After the right PIN, the row must show a current
 * TOTP.
 */
package com.zendetra.authy.widget

import android.appwidget.AppWidgetManager
import android.content.Intent
import android.os.Looper
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.RemoteViewsService.RemoteViewsFactory
import android.widget.TextView
import android.widget.ViewFlipper
import androidx.recyclerview.widget.RecyclerView
import com.zendetra.authy.AppDriver
import com.zendetra.authy.BuildConfig
import com.zendetra.authy.R
import com.zendetra.authy.activities.UnlockWidgetActivity
import com.zendetra.authy.activities.totp
import com.zendetra.authy.models.LockStorageAdapter
import com.zendetra.authy.models.data.sync.AuthyToken
import com.zendetra.authy.services.TimeSyncService
import com.zendetra.authy.ui.InputPinView
import com.zendetra.authy.ui.common.TokenRecyclerAdapter
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/**
 * The home-screen widget of a registered user with a protection PIN, as the launcher hosts it:
 * the launcher asks the widget's RemoteViewsFactory for the rows and sends a tapped row's intent.
 */
@RunWith(RobolectricTestRunner::class)
class WidgetJourneyTest {

    private val app = AppDriver().start()
    private val context = RuntimeEnvironment.getApplication()

    @After
    fun tearDown() = app.stop()

    /**
     * Sets the hidden field's text as typing would, then moves the main looper 300 ms ahead so
     * work the PIN view posts with a delay runs.
     */
    private fun enter(pin: String) {
        app.view<InputPinView>(R.id.pin).findViewById<EditText>(R.id.pinHidden).setText(pin)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300))
    }

    /** The first row as the launcher draws it. */
    private fun firstRow(factory: RemoteViewsFactory) =
        factory.run { onDataSetChanged(); getViewAt(0).apply(context, FrameLayout(context)) }

    @Test
    fun theWidgetAsksForThePinThenShowsTheChosenCode() {
        app.register()
        app.server.command("app ${app.server.command("users").substringBefore(' ')} Acme")
        app.launch()
        val tokens = app.view<RecyclerView>(R.id.tokensGrid)
        app.waitUntil(30) { tokens.adapter!!.itemCount == 1 }
        val token = (tokens.adapter as TokenRecyclerAdapter).getItem(0) as AuthyToken
        shadowOf(app.activity).clickMenuItem(R.id.action_settings)
        app.follow()
        app.click(R.id.protectionPinContainer)
        app.follow()
        // The same PIN is entered twice on this screen before it is left.
        enter("1234")
        enter("1234")
        app.follow()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(BuildConfig.LOCK_TIME + 1L))

        // createWidget gives an id bound to AuthyWidgetProvider, and the factory reads that id
        // from the intent extra.
        val widgetId = shadowOf(AppWidgetManager.getInstance(context)).createWidget(AuthyWidgetProvider::class.java, R.layout.widget_layout)
        val factory = Robolectric.setupService(AuthyWidgetService::class.java)
            .onGetViewFactory(Intent().putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, widgetId)).apply { onCreate() }
        firstRow(factory).run {
            assertEquals("Acme", findViewById<TextView>(R.id.textViewAccountName).text.toString())
            // Flipper child 0 is the hidden state and child 1 the code, as the later assertions
            // show.
            assertEquals(0, findViewById<ViewFlipper>(R.id.viewFlipper).displayedChild)
        }

        AuthyWidgetProvider().onReceive(context, Intent(context, AuthyWidgetProvider::class.java).setAction(AuthyWidgetProvider.ACTION_ROW)
            .putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, widgetId).putExtras(AuthyWidgetProvider.getOpenAppIntent(token.id)))
        // The code stays hidden: the PIN is asked first.
        assertEquals(0, firstRow(factory).findViewById<ViewFlipper>(R.id.viewFlipper).displayedChild)
        // Eight wrong PINs earlier, the ban over: the first key typed waits for a time sync.
        LockStorageAdapter(context).failedAttempts = 8
        // The row tap passed its intent to startActivity; nextStartedActivity takes it from the
        // shadow, and app.open shows it.
        app.open(shadowOf(context).nextStartedActivity)
        assertEquals(UnlockWidgetActivity::class.java, app.activity.javaClass)
        enter("1")
        val progress = { (app.activity as UnlockWidgetActivity).supportFragmentManager.findFragmentByTag("ProgressDialogFragment") }
        assertNotNull(progress())
        // The host runs the enqueued sync.
        TimeSyncService::class.java.getDeclaredMethod("onHandleWork", Intent::class.java).apply { isAccessible = true }
            .invoke(Robolectric.buildService(TimeSyncService::class.java).create().get(), Intent())
        shadowOf(Looper.getMainLooper()).idle()
        // Once the sync has run, the progress dialog is gone and the PIN can be typed.
        assertNull(progress())
        enter("1234")
        assertTrue(app.activity.isFinishing)
        // The seed is hex: each pair of characters gives one byte, so "a1ff" becomes 0xa1, 0xff.
        val key = token.secretSeed.chunked(2).map { it.toInt(16).toByte() }.toByteArray()
        val row = firstRow(factory)
        assertEquals(1, row.findViewById<ViewFlipper>(R.id.viewFlipper).displayedChild)
        val code = row.findViewById<TextView>(R.id.textViewToken).text.toString()
        // Checks that the shown code is among what totp returns for 7 digits at the current time.
        assertTrue(code, code in totp(key, 7))
    }
}
