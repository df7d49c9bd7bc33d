/*
 * Defines a minimal token that has only a name and saves an order for two of four tokens in
 * TokensPositionStorage. It then checks that TokensComparator puts the saved tokens first, in
 * saved order, and the rest after them by name.
 */
package com.zendetra.authy.models.tokens

import android.app.Application
import com.zendetra.authy.models.AssetData
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class TokensComparatorTest {

    private class NamedToken(name: String) : AbstractToken() {
        init { setName(name) }
        override fun getType() = TokenType.authenticator
        override fun isEncrypted() = false
        override fun getAssetData(): AssetData? = null
        override fun getOtp() = ""
        override fun getTimerLength() = 30
        override fun getDigits() = 6
        override fun decrypt(pin: String) {}
        override fun toBluetoothTransferObject() = Token.BluetoothTransferObject()
    }

    @Test
    fun savedOrderComesFirstThenTheRestByName() {
        val storage = TokensPositionStorage(RuntimeEnvironment.getApplication())
        val (b, a, z, c) = listOf("b", "a", "Z", "c").map { NamedToken(it) }
        storage.save(listOf(z, c))
        val sorted = listOf(b, a, c, z).sortedWith(TokensComparator(storage))
        // "Z" comes before "c" as saved, and both come before the unsaved "a" and "b", which
        // follow in name order.
        assertEquals(listOf("Z", "c", "a", "b"), sorted.map { it.name })
    }
}
