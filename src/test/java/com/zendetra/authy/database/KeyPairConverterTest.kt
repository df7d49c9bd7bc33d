/*
 * Checks that KeyPairConverter round-trips an RSA key pair through its stored text form. It also
 * checks that a OneTouchAccountModel saved through DBFlow is found again with its fields and key
 * pair. Only the second test initializes FlowManager, and tearDown destroys it after each test.
 */
package com.zendetra.authy.database

import android.app.Application
import org.robolectric.RuntimeEnvironment
import com.raizlabs.android.dbflow.config.FlowManager
import com.zendetra.authy.database.converters.KeyPairConverter
import com.zendetra.authy.models.onetouch.OneTouchAccountCollection
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import java.security.KeyPairGenerator

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class KeyPairConverterTest {

    private val keyPair = KeyPairGenerator.getInstance("RSA").apply { initialize(1024) }.generateKeyPair()

    @After
    fun tearDown() = FlowManager.destroy()

    @Test
    fun aKeyPairSurvivesTheTextForm() {
        val converter = KeyPairConverter()
        // Keys are compared by their encoded bytes.
        val back = converter.getModelValue(converter.getDBValue(keyPair))!!
        assertArrayEquals(keyPair.public.encoded, back.public.encoded)
        assertArrayEquals(keyPair.private.encoded, back.private.encoded)
        // Null input and text that is not a key pair both come back as null, not as an exception.
        assertNull(converter.getModelValue(null))
        assertNull(converter.getModelValue("not a key pair"))
    }

    @Test
    fun anAccountIsStoredWithItsKeyPair() {
        FlowManager.init(RuntimeEnvironment.getApplication())
        OneTouchAccountModel(42L, "app-1", keyPair).apply { numPending = 2 }.save()

        // Looked up by the serial id 42 given at save; the !! fails the test if nothing is found.
        val stored = OneTouchAccountCollection().findBySerialId(42L)!!
        assertEquals("app-1", stored.appId)
        assertEquals(2, stored.numPending)
        assertArrayEquals(keyPair.private.encoded, stored.keyPair.private.encoded)
    }
}
