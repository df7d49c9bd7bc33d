// Stand-in for the outside security library's encrypted preferences (not served by any
// registry). Values are written to the given SharedPreferences encrypted with AES/GCM; the key
// lives in the same preferences under a reserved name, since the device key store is hardware.
package com.twilio.security.storage

import android.content.SharedPreferences
import android.util.Base64
import java.security.SecureRandom
import javax.crypto.Cipher
import javax.crypto.KeyGenerator
import javax.crypto.SecretKey
import javax.crypto.spec.GCMParameterSpec
import javax.crypto.spec.SecretKeySpec
import kotlin.reflect.KClass

/**
 * Opens (creating its key on first use) the encrypted storage kept in sharedPreferences.
 */
fun encryptedPreferences(alias: String, sharedPreferences: SharedPreferences): EncryptedStorage =
    EncryptedStorage(PreferencesCipher(alias, sharedPreferences))

/**
 * Key/value storage whose values (strings, numbers, booleans) are stored encrypted.
 * get returns null when the key is absent.
 */
class EncryptedStorage internal constructor(internal val preferences: PreferencesCipher) {

    fun put(key: String, value: Any) = preferences.write(key, value)

    fun <T : Any> get(key: String, clazz: KClass<T>): T? = preferences.read(key, clazz)

    inline fun <reified T : Any> get(key: String): T? = get(key, T::class)

    fun contains(key: String): Boolean = preferences.contains(key)

    fun remove(key: String) = preferences.remove(key)

    fun clear() = preferences.clear()
}

/**
 * Encrypts each value as text with AES/GCM (random 12-byte IV kept in front of the cipher text)
 * and turns it back into the asked class on read.
 */
internal class PreferencesCipher(alias: String, private val sharedPreferences: SharedPreferences) {

    private val keyName = "$KEY_PREFIX$alias"

    private fun key(): SecretKey {
        sharedPreferences.getString(keyName, null)?.let {
            return SecretKeySpec(Base64.decode(it, Base64.NO_WRAP), "AES")
        }
        val key = KeyGenerator.getInstance("AES").apply { init(256) }.generateKey()
        sharedPreferences.edit()
            .putString(keyName, Base64.encodeToString(key.encoded, Base64.NO_WRAP))
            .commit()
        return key
    }

    fun encrypt(plain: ByteArray): String {
        val iv = ByteArray(IV_SIZE).also { SecureRandom().nextBytes(it) }
        val cipher = Cipher.getInstance(TRANSFORMATION)
        cipher.init(Cipher.ENCRYPT_MODE, key(), GCMParameterSpec(TAG_BITS, iv))
        return Base64.encodeToString(iv + cipher.doFinal(plain), Base64.NO_WRAP)
    }

    fun decrypt(stored: String): ByteArray {
        val data = Base64.decode(stored, Base64.NO_WRAP)
        val cipher = Cipher.getInstance(TRANSFORMATION)
        cipher.init(Cipher.DECRYPT_MODE, key(), GCMParameterSpec(TAG_BITS, data, 0, IV_SIZE))
        return cipher.doFinal(data, IV_SIZE, data.size - IV_SIZE)
    }

    fun write(key: String, value: Any) {
        sharedPreferences.edit().putString(key, encrypt(value.toString().toByteArray())).commit()
    }

    fun <T : Any> read(key: String, clazz: KClass<T>): T? {
        val stored = sharedPreferences.getString(key, null) ?: return null
        return convert(String(decrypt(stored)), clazz)
    }

    fun contains(key: String) = sharedPreferences.contains(key)

    fun remove(key: String) {
        sharedPreferences.edit().remove(key).commit()
    }

    /** Removes every value; the key stays. */
    fun clear() {
        val editor = sharedPreferences.edit()
        sharedPreferences.all.keys.filter { it != keyName }.forEach { editor.remove(it) }
        editor.commit()
    }

    /** Drops the key and every value, so the next write creates a new key. */
    fun reset() {
        sharedPreferences.edit().clear().commit()
    }

    companion object {
        private const val KEY_PREFIX = "__key__"
        private const val TRANSFORMATION = "AES/GCM/NoPadding"
        private const val IV_SIZE = 12
        private const val TAG_BITS = 128

        @Suppress("UNCHECKED_CAST")
        fun <T : Any> convert(text: String, clazz: KClass<T>): T = when (clazz) {
            String::class -> text
            Int::class -> text.toInt()
            Long::class -> text.toLong()
            Double::class -> text.toDouble()
            Float::class -> text.toFloat()
            Boolean::class -> text.toBooleanStrict()
            else -> throw IllegalArgumentException("Unsupported type ${clazz.qualifiedName}")
        } as T
    }
}
