/*
 * Tests the API layer without the UI. Each API is built on the app's own OkHttp client, plus the
 * error handler and a network interceptor that records requests. It runs against an ApiStub
 * started on a free port, whose address reaches the builders through a system property. The tests
 * cover registration with an SMS PIN read from the stub's console, which parameters and headers
 * each kind of call carries, and how refused and offline calls map to the app's exceptions,
 * including in a callback.
 */
package com.zendetra.authy.api

import android.app.Application
import android.content.Context
import android.net.ConnectivityManager
import android.os.Looper
import apistub.ApiStub
import com.zendetra.authy.api.apis.AccountApi
import com.zendetra.authy.api.apis.RegistrationApi
import com.zendetra.authy.api.apis.UserRegistrationApi
import com.zendetra.authy.api.apis.UserVerificationApi
import com.zendetra.authy.api.callbacks.DefaultCallback
import com.zendetra.authy.api.client.setupOkHttpClient
import com.zendetra.authy.api.requestInterceptors.AuthyErrorHandler
import com.zendetra.authy.api.requestInterceptors.CompleteParamsRequestInterceptor
import com.zendetra.authy.models.exceptions.ExceptionHelper
import com.zendetra.authy.models.exceptions.NetworkErrorException
import com.zendetra.authy.models.exceptions.ServerErrorException
import com.zendetra.authy.util.DeviceHelper2
import java.io.ByteArrayOutputStream
import java.io.PrintStream
import java.security.Security
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import okhttp3.Request
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.spongycastle.jce.provider.BouncyCastleProvider

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ApiLayerTest {

    private val context: Context = RuntimeEnvironment.getApplication()
    private val console = ByteArrayOutputStream()
    /**
     * The stub writes what it sends, SMS text included, to this stream, which lastPin searches.
     */
    private val stub = ApiStub(PrintStream(console, true))
    /**
     * Filled by the network interceptor, so it holds in order only the requests that actually went
     * out.
     */
    private val sent = mutableListOf<Request>()
    private lateinit var client: OkHttpClient

    @Before
    fun setUp() {
        // Adds the SpongyCastle provider to the JVM's security providers before any client is
        // made.
        Security.addProvider(BouncyCastleProvider())
        // Port 0 lets the stub take any free port, and start returns that port; the API builders
        // read the URL from this property.
        System.setProperty(ApiBuilder.API_URL_PROPERTY, "http://127.0.0.1:${stub.start(0)}")
        // The client of ApiModule, plus a network interceptor that sees each request as sent.
        client = setupOkHttpClient(context).addInterceptor(AuthyErrorHandler(context))
            .addNetworkInterceptor { chain -> sent.add(chain.request()); chain.proceed(chain.request()) }
            .build()
    }

    @After
    fun tearDown() {
        stub.stop()
        System.clearProperty(ApiBuilder.API_URL_PROPERTY)
    }

    /**
     * Takes the last "your code is" match, so after several messages it returns the newest PIN; no
     * match throws.
     */
    private fun lastPin() = Regex("your code is (\\d+)").findAll(console.toString()).last().groupValues[1]

    @Test
    fun registersAUserAndADeviceWithTheSmsPin() = runBlocking {
        val registration = UserRegistrationApi.Builder(context, client).create()
        val verification = UserVerificationApi.Builder(context, client).create()
        val authyId = registration.createUser("1", "5551234567", "ann@example.com").authyId.toString()

        // The same phone asked again is no longer new and maps to the id just created.
        val status = registration.userStatus("1", "5551234567", "quest::x")
        assertEquals(false, status.isUserNew)
        assertEquals(authyId, status.userId.toString())

        // The signature is 32 "s" characters, and the PIN goes out by SMS to the console.
        verification.startVerification(authyId, "s".repeat(32), UserVerificationApi.PinType.sms)
        val device = verification.completeVerification(authyId, lastPin(), "", "quest::x")
        assertEquals(authyId, device.authyId)
        // Completing the verification registered exactly one device for the user.
        assertEquals(1, registration.userStatus("1", "5551234567", "quest::x").devicesCount)

        val account = ApiBuilder(context, client).setRequestInterceptor(CompleteParamsRequestInterceptor(context))
            .build().create(AccountApi::class.java)
        assertEquals("ann@example.com", getResponse(account.getUserInfo(authyId, device.id)).email)
    }

    @Test
    fun registrationCallsCarryTheDeviceDataAndTheOthersDoNot() {
        val registrationApi = RegistrationApi.Builder(context, client).create()
        getResponse(registrationApi.createUser("bo@example.com", "5550000001", "44"))
        val registrationRequest = sent.last()
        // A registration call carries the device_app and api_key parameters and the device UUID
        // header.
        assertEquals(listOf("dell"), registrationRequest.url().queryParameterValues("device_app"))
        assertEquals(DeviceHelper2(context).getDeviceUuid(), registrationRequest.header("X-Authy-Device-UUID"))
        assertEquals(listOf("YOUR_SDK_API_KEY"), registrationRequest.url().queryParameterValues("api_key"))

        val account = ApiBuilder(context, client).setRequestInterceptor(CompleteParamsRequestInterceptor(context))
            .build().create(AccountApi::class.java)
        executeCall(account.changeEmailRequest("100001", "bo2@example.com"))
        val accountRequest = sent.last()
        assertEquals(listOf("dell"), accountRequest.url().queryParameterValues("device_app"))
        assertEquals(listOf("YOUR_SDK_API_KEY"), accountRequest.url().queryParameterValues("api_key"))
        // The account call gets the same parameters from CompleteParamsRequestInterceptor, but no
        // UUID header.
        assertNull(accountRequest.header("X-Authy-Device-UUID"))
    }

    @Test
    fun aRefusedCallBecomesServerErrorWithTheServersMessage() {
        val api = RegistrationApi.Builder(context, client).create()
        // The first call creates the user, so the same call again is refused with 409 and the
        // server's message.
        getResponse(api.createUser("cy@example.com", "5550000002", "1"))
        try {
            getResponse(api.createUser("cy@example.com", "5550000002", "1"))
            fail()
        } catch (e: ServerErrorException) {
            assertEquals(409, e.code)
            assertEquals("User already exists", e.errorMessage)
        }
    }

    @Test
    fun callbacksGetTheMappedError() {
        val api = RegistrationApi.Builder(context, client).create()
        val authyId = getResponse(api.createUser("di@example.com", "5550000003", "1")).authyId.toString()
        var error: Throwable? = null
        val account = ApiBuilder(context, client).build().create(AccountApi::class.java)
        account.confirmChangePhone(authyId, "123456").enqueue(object : DefaultCallback<Void>() {
            override fun onSuccess(result: Void?) = fail()
            override fun onFail(throwable: Throwable?) {
                error = throwable
            }
        })
        // Idles the main looper until the callback sets error or five seconds pass; on a timeout
        // error stays null and the cast below fails.
        val deadline = System.currentTimeMillis() + 5000
        while (error == null && System.currentTimeMillis() < deadline) shadowOf(Looper.getMainLooper()).idle()
        assertEquals("Wrong verification code", (error as ServerErrorException).errorMessage)
    }

    @Test
    fun offlineCallsFailWithNetworkErrorAndAreNotSent() {
        val connectivity = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // With no active network, the client fails calls before they are sent.
        shadowOf(connectivity).setActiveNetworkInfo(null)
        val api = RegistrationApi.Builder(context, client).create()
        try {
            getResponse(api.createUser("ed@example.com", "5550000004", "1"))
            fail()
        } catch (e: NetworkErrorException) {
            // Nothing reached the network interceptor, so the failure came before sending.
            assertTrue(sent.isEmpty())
        }
        // A ConnectException is mapped to the same NetworkErrorException.
        assertTrue(ExceptionHelper.create(java.net.ConnectException()) is NetworkErrorException)
    }
}
