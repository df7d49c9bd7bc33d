/*
 * Runs the whole new-device flow in one test, with each step using state left by the one before:
 * the first device's id, the pending request and the approval PIN. The stub is started inside the
 * test, so the URL property is set there before any builder runs, and tearDown clears it.
 */
package com.zendetra.authy.api

import android.app.Application
import android.content.Context
import apistub.ApiStub
import com.zendetra.authy.api.apis.DevicesApi
import com.zendetra.authy.api.apis.UserRegistrationApi
import com.zendetra.authy.api.apis.UserVerificationApi
import com.zendetra.authy.api.apis.UserVerificationApi.PinType
import com.zendetra.authy.api.client.setupOkHttpClient
import com.zendetra.authy.api.requestInterceptors.AuthyErrorHandler
import com.zendetra.authy.api.requestInterceptors.CompleteParamsRequestInterceptor
import com.zendetra.authy.models.data.Device
import java.io.ByteArrayOutputStream
import java.io.PrintStream
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/**
 * Devices tab and new-device approval against the API stand-in: a second device's request is
 * approved from the first, both are listed, and removing the second takes it off the list.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class DevicesApiTest {

    private val context: Context = RuntimeEnvironment.getApplication()
    private val console = ByteArrayOutputStream()
    private val stub = ApiStub(PrintStream(console, true))

    @After
    fun tearDown() {
        stub.stop()
        System.clearProperty(ApiBuilder.API_URL_PROPERTY)
    }

    @Test
    fun anApprovedDeviceIsListedAndThenRemoved() = runBlocking {
        System.setProperty(ApiBuilder.API_URL_PROPERTY, "http://127.0.0.1:${stub.start(0)}")
        val client = setupOkHttpClient(context).addInterceptor(AuthyErrorHandler(context)).build()
        val verification = UserVerificationApi.Builder(context, client).create()
        val authyId = UserRegistrationApi.Builder(context, client).create()
            .createUser("1", "5551234567", "ann@example.com").authyId.toString()
        verification.startVerification(authyId, "s".repeat(32), PinType.sms)
        // Only one SMS has been sent so far, so the first match is that PIN.
        val pin = Regex("your code is (\\d+)").find(console.toString())!!.groupValues[1]
        // uuid-1 becomes the first device, and the device calls below act as it.
        val first = verification.completeVerification(authyId, pin, "", "uuid-1").id
        val devices = ApiBuilder(context, client).setRequestInterceptor(CompleteParamsRequestInterceptor(context))
            .build().create(DevicesApi::class.java)

        // Another push verification with its own 32-character signature creates the pending
        // request the first device then lists.
        verification.startVerification(authyId, "t".repeat(32), PinType.push)
        val request = getResponse(devices.getNewDeviceRequests(authyId, first)).requests.single()
        // The first device approves; queried with the same signature, the request then yields a
        // registration PIN.
        executeCall(devices.approveNewDevice(authyId, request.requestId, first))
        val approvedPin = verification.newDeviceRequestStatus(authyId, request.requestId, "t".repeat(32)).registrationPin
        // uuid-2 registers with that PIN as the second device.
        val second = verification.completeVerification(authyId, approvedPin, "", "uuid-2").id

        // Ids are compared as sets of strings, so the order in which the server lists them does
        // not matter.
        assertEquals(setOf(first, second), getResponse(devices.getDevices(authyId, first)).devices.map { it.id.toString() }.toSet())
        executeCall(devices.deleteDevice(authyId, second))
        val left = getResponse(devices.getDevices(authyId, first)).devices
        assertEquals(listOf(first), left.map { it.id.toString() })
        // The device left is the Android one registered first.
        assertEquals(Device.DeviceType.ANDROID, left[0].deviceType)
    }
}
