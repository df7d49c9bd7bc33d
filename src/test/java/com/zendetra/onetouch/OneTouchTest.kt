/*
 * Tests OneTouch with an OkHttp client whose interceptor records each request in sent and answers
 * it itself with a fixed status and JSON body. The test checks three calls. An approval answer
 * must be posted as a form to the request's update path, with its status and a SHA256withRSA
 * signature over uuid|status|serial_id|device id. An error body's error_code must be carried by
 * OneTouchException. A listing must send each asked status as a repeated query parameter and parse
 * the result.
 */
package com.zendetra.onetouch

import android.app.Application
import android.util.Base64
import com.google.gson.Gson
import com.zendetra.onetouch.models.ApprovalRequest
import com.zendetra.onetouch.models.ApprovalRequestStatusOption
import com.zendetra.onetouch.models.DefaultApprovalRequest
import okhttp3.FormBody
import okhttp3.MediaType
import okhttp3.OkHttpClient
import okhttp3.Protocol
import okhttp3.Request
import okhttp3.Response
import okhttp3.ResponseBody
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import java.security.KeyPairGenerator
import java.security.Signature

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class OneTouchTest {

    private val sent = mutableListOf<Request>()

    /** A OneTouch whose calls are answered locally with the given status and body. */
    private fun oneTouch(code: Int, body: String): OneTouch {
        // The interceptor never calls chain.proceed, so it answers every call itself and the base
        // URL on port 1 is never contacted.
        val client = OkHttpClient.Builder().addInterceptor { chain ->
            sent.add(chain.request())
            Response.Builder().request(chain.request()).protocol(Protocol.HTTP_1_1).code(code).message("-")
                .body(ResponseBody.create(MediaType.get("application/json"), body)).build()
        }.build()
        return OneTouch(Application(), client, "http://127.0.0.1:1")
    }

    /**
     * uuid u1 and serial_id 7 are the values the expected path and signed text are built from.
     */
    private val request = Gson().fromJson("""{"uuid":"u1","serial_id":7,"status":"pending"}""", DefaultApprovalRequest::class.java)

    @Test
    fun theAnswerIsSignedWithTheAccountKeyForItsStatus() {
        val keyPair = KeyPairGenerator.getInstance("RSA").apply { initialize(2048) }.generateKeyPair()
        oneTouch(200, "{}").updateApprovalRequest(request, ApprovalRequest.Status.denied, "dev1", keyPair, listOf("pin"), "pin", 5)

        val form = sent.single().body() as FormBody
        // FormBody gives names and values by index; associate keeps the last value of any repeated
        // name.
        val fields = (0 until form.size()).associate { form.name(it) to form.value(it) }
        assertEquals("/json/onetouch/approval_requests/u1/update", sent.single().url().encodedPath())
        assertEquals("denied", fields["status"])
        val signature = Base64.decode(fields["signature"], Base64.NO_WRAP)
        fun verifies(content: String) = Signature.getInstance("SHA256withRSA").run {
            initVerify(keyPair.public)
            update(content.toByteArray())
            verify(signature)
        }
        assertTrue(verifies("u1|denied|7|dev1"))
        // The same signature must fail for "approved", which shows the status is part of the
        // signed text.
        assertFalse(verifies("u1|approved|7|dev1"))
    }

    @Test
    fun aServerErrorCarriesItsErrorCode() {
        val keyPair = KeyPairGenerator.getInstance("RSA").apply { initialize(1024) }.generateKeyPair()
        try {
            oneTouch(404, """{"error_code":"60129","message":"Public key not found"}""")
                .updateApprovalRequest(request, ApprovalRequest.Status.approved, "dev1", keyPair, emptyList(), "pin", 5)
            fail()
        } catch (e: OneTouchException) {
            assertEquals("60129", e.errorCode)
            // A 404 that carries a body is the server's answer, not a connection error.
            assertFalse(e.isConnectionError)
        }
    }

    @Test
    fun requestsAreListedForTheAskedStatuses() {
        val requests = oneTouch(200, """{"approval_requests":[{"uuid":"u2","serial_id":7,"status":"expired"}]}""")
            .getApprovalRequests(7L, "dev1", listOf(ApprovalRequestStatusOption.Builder(ApprovalRequest.Status.denied).build(),
                ApprovalRequestStatusOption.Builder(ApprovalRequest.Status.expired).build()))

        // The statuses are sent as repeated status parameters in the order given.
        assertEquals(listOf("denied", "expired"), sent.single().url().queryParameterValues("status"))
        assertEquals("u2", requests.single().uuid)
        // The interceptor returns the same body for any request, so only the expired item comes
        // back even though denied was also asked for.
        assertTrue(requests.single().status == ApprovalRequest.Status.expired && !requests.single().isPending)
    }
}
