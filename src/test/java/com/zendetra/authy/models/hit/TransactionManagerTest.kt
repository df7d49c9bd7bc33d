/*
 * Calls TransactionManager.approve through an OkHttp client whose interceptor answers from a
 * queue: first a 404 with an error code, then a 200. The retry callback retries only on that code,
 * and a bus subscriber collects each TransactionUpdatedEvent. The test then polls the main looper
 * and checks for one retry, one update event and an approved request.
 */
package com.zendetra.authy.models.hit

import android.app.Application
import android.os.Looper
import com.google.gson.Gson
import com.squareup.otto.Bus
import com.squareup.otto.Subscribe
import com.squareup.otto.ThreadEnforcer
import com.zendetra.authy.database.OneTouchAccountModel
import com.zendetra.authy.models.DeviceIdProvider
import com.zendetra.authy.models.onetouch.OneTouchAccountCollection
import com.zendetra.onetouch.OneTouch
import com.zendetra.onetouch.OneTouchException
import com.zendetra.onetouch.models.DefaultApprovalRequest
import okhttp3.MediaType
import okhttp3.OkHttpClient
import okhttp3.Protocol
import okhttp3.Response
import okhttp3.ResponseBody
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.security.KeyPairGenerator

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class TransactionManagerTest {

    private val app = RuntimeEnvironment.getApplication()
    /**
     * Answers are taken in order, one per request. A third request would find the queue empty, and
     * removeFirst would throw.
     */
    private val answers = ArrayDeque(listOf(404 to """{"error_code":"60129"}""", 200 to "{}"))
    private val client = OkHttpClient.Builder().addInterceptor { chain ->
        val (code, body) = answers.removeFirst()
        // The interceptor never calls chain.proceed, so the response is built in place and the
        // base URL on port 1 is never contacted.
        Response.Builder().request(chain.request()).protocol(Protocol.HTTP_1_1).code(code).message("-")
            .body(ResponseBody.create(MediaType.get("application/json"), body)).build()
    }.build()
    private val bus = Bus(ThreadEnforcer.ANY)
    private val manager = TransactionManager(app, bus, OneTouchAccountCollection(), DeviceIdProvider { "dev1" },
        OneTouch(app, client, "http://127.0.0.1:1"))

    @Test
    fun aMissingPublicKeyIsRetriedAndTheRequestTakesTheAnswer() {
        val keyPair = KeyPairGenerator.getInstance("RSA").apply { initialize(1024) }.generateKeyPair()
        val request = Gson().fromJson("""{"uuid":"u1","serial_id":7,"status":"pending"}""", DefaultApprovalRequest::class.java)
        var retries = 0
        val updated = mutableListOf<Any>()
        bus.register(object {
            @Subscribe fun on(event: TransactionManager.TransactionUpdatedEvent) { updated.add(event) }
        })

        manager.approve(request, OneTouchAccountModel(7L, "app", keyPair), listOf("pin"), "pin", 5,
            object : TransactionManager.RetryUpdateOnError {
                // Counts each retry and runs it at once on the same thread.
                override fun executeRetry(runnable: Runnable) { retries++; runnable.run() }
                override fun shouldRetry(exception: OneTouchException) = exception.errorCode == "60129"
                override fun finishRetry() {}
                override fun postpone(runnable: Runnable) {}
            })
        // Polls up to 100 times, 20 ms apart (about 2 s in all), draining the main looper each
        // time so that work queued there can run.
        repeat(100) { if (updated.isEmpty()) { Thread.sleep(20); shadowOf(Looper.getMainLooper()).idle() } }

        assertEquals(1, retries)
        assertEquals(1, updated.size)
        assertTrue(request.isApproved)
    }
}
