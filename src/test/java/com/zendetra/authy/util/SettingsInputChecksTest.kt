/*
 * Checks EmailHelper.validateEmail and UserInfoStorage. The test expects validateEmail to accept
 * an address with surrounding spaces without a toast, and to refuse a domain without a dot while
 * toasting invalid_email. It expects the storage's first load to have no email, and each save to
 * call the listener with the storage itself as origin.
 */
package com.zendetra.authy.util

import android.app.Application
import com.zendetra.authy.models.data.UserInfo
import com.zendetra.authy.storage.JsonSerializerStorage
import com.zendetra.authy.storage.UserInfoStorage
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast

/**
 * The change-e-mail check and the user info storage the settings screens read.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SettingsInputChecksTest {

    private val context = RuntimeEnvironment.getApplication()

    @Test
    fun anInvalidAddressIsRefusedAndTheUserTold() {
        assertTrue(EmailHelper.validateEmail(context, " ann@example.com "))
        // Robolectric clears its toast record for each test, so null here means the accepted
        // address raised none.
        assertNull(ShadowToast.getLatestToast())
        assertFalse(EmailHelper.validateEmail(context, "ann@example"))
        assertEquals(context.getString(com.zendetra.authy.R.string.invalid_email), ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun userInfoIsEmptyBeforeTheFirstSyncAndTheListenerHearsEachSave() {
        val storage = UserInfoStorage(context)
        assertNull(storage.load().email)
        var heard: Any? = null
        storage.setOnDataChangedListener(object : JsonSerializerStorage.OnDataChangedListener {
            // The generic callback can't name T, so only origin is kept and compared.
            override fun <T> onDataChanged(data: T, origin: JsonSerializerStorage<T>) { heard = origin }
        })
        // An empty UserInfo is enough, since the listener is expected on any save.
        storage.save(UserInfo())
        assertEquals(storage, heard)
    }
}
