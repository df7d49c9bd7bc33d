/*
 * Periodically exercises key and storage operations (signing, encryption and encrypted
 * preferences) and reports pass or fail for each in a security-test analytics event. Calls are
 * throttled in memory and run on the IO dispatcher. A persisted counter cycles from 0 to
 * `CALLS_TO_GET_KEY`. At 0, fresh keys and stored values are created; at other counts, the earlier
 * ones are loaded and checked. Each check catches its own exceptions and returns false.
 */
package com.zendetra.authy.verify

import android.content.Context
import android.os.Build
import android.util.Base64
import androidx.annotation.VisibleForTesting
import com.zendetra.authy.extensions.launch
import com.zendetra.authy.models.analytics.AnalyticsController
import com.zendetra.authy.models.analytics.events.EventFactory
import com.zendetra.authy.models.analytics.events.EventType
import com.zendetra.authy.models.analytics.events.SecurityTestEvent
import com.zendetra.authy.user.repository.UserPreferencesRepositoryContract
import com.zendetra.authy.util.Log.logException
import com.zendetra.authy.util.Log.logForExceptions
import com.twilio.security.crypto.KeyException
import com.twilio.security.crypto.KeyManager
import com.twilio.security.crypto.key.template.AESGCMNoPaddingCipherTemplate
import com.twilio.security.crypto.key.template.ECP256SignerTemplate
import com.twilio.security.storage.EncryptedStorage
import com.twilio.security.storage.encryptedPreferences
import kotlinx.coroutines.Dispatchers
import org.json.JSONObject
import java.util.Date
import java.util.concurrent.TimeUnit
import kotlin.math.abs
import kotlin.math.absoluteValue
import kotlin.random.Random

object SecurityTester {
    /**
     * Built lazily, so it is first created inside the background coroutine on the first run that
     * passes the throttle.
     */
    private val keyManager: KeyManager by lazy {
        createKeyManager()
    }
    /**
     * The epoch start makes the first call in a process always pass the throttle.
     */
    private var lastExecutionDate: Date = Date(0L)

    fun test(
        value: String,
        userPreferencesRepository: UserPreferencesRepositoryContract,
        context: Context,
        analyticsController: AnalyticsController
    ) {
        val date = Date()
        val diff = date.time - lastExecutionDate.time
        // Run at most once every SECONDS_BETWEEN_EXECUTIONS
        val timeLimit = TimeUnit.SECONDS.toMillis(SECONDS_BETWEEN_EXECUTIONS)
        // `abs` means a clock moved backwards by more than the limit also triggers a run. Runs
        // need API 23 or higher.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && abs(diff) > timeLimit) {
            val event = EventFactory.createEvent(EventType.SECURITY_TEST_EXECUTED) as SecurityTestEvent
            // Set before launching, so calls arriving while a run is still working are dropped if
            // they fall within the limit.
            lastExecutionDate = date

            Dispatchers.IO.launch {
                // If the counter cannot be read it stays 0, which regenerates every key and value.
                var callNumber = 0
                try {
                    // get past executions of security test
                    callNumber = userPreferencesRepository.getSecurityTestNumber()
                } catch (ex: Exception) {
                    logException(ex)
                }

                // Create the key if it's the first execution of for some reason it wasn't created
                val shouldExist = callNumber in 1..CALLS_TO_GET_KEY
                // With a limit of 10, counts 1 to 10 load the existing material and count 0
                // creates it.
                logForExceptions("Security test for $value")
                logForExceptions("Security test number: $callNumber, should exist: $shouldExist")

                try {
                    event.testSign = testSign(value, shouldExist)
                    event.testEncrypt = testEncrypt(value, shouldExist)
                    // Preferences also regenerate when the repository holds no reference value,
                    // even if the counter says the value should exist.
                    event.testPreferences = testEncryptedPreferences(
                        value,
                        shouldExist && userPreferencesRepository.getEncryptedValue() != null,
                        userPreferencesRepository,
                        context
                    )
                } finally {
                    // In `finally` because `getEncryptedValue()` in the argument above runs
                    // outside the checks' own try blocks. The counter still advances and the event
                    // is still sent if it throws.
                    updateSecurityTestNumber(callNumber, userPreferencesRepository)
                    analyticsController.sendSecurityTestEvent(event)
                }
            }
        }
    }

    @VisibleForTesting
    internal fun testEncryptedPreferences(
        value: String,
        shouldExist: Boolean,
        userPreferencesRepository: UserPreferencesRepositoryContract,
        context: Context
    ): Boolean {
        // Passes only if the repository's JSON equals the string stored under the alias and every
        // field, read back with the runtime class of its parsed value, equals that value.
        return try {
            val sharedPreferences = context.getSharedPreferences(STORAGE_TEST_ALIAS, Context.MODE_PRIVATE)
            val encryptedPreferences = encryptedPreferences(STORAGE_TEST_ALIAS, sharedPreferences)

            logForExceptions(if (shouldExist) "Get encrypted preferences for $STORAGE_TEST_ALIAS" else "Create encrypted preferences $STORAGE_TEST_ALIAS")

            if (!shouldExist) {

                generateEncryptedValue(
                    value,
                    userPreferencesRepository,
                    encryptedPreferences
                )
            }

            val storedKeys = sharedPreferences.all.keys
            logForExceptions("Keys in preferences ${storedKeys.joinToString()}")
            val jsonString = checkNotNull(userPreferencesRepository.getEncryptedValue()) { "Invalid encrypted value" }
            if (jsonString != encryptedPreferences.get<String>(STORAGE_TEST_ALIAS)) {
                throw IllegalStateException("Json object is not equal")
            }
            val jsonObject = JSONObject(jsonString)
            jsonObject.keys().forEach { key ->
                val value = jsonObject.get(key)
                if (value != encryptedPreferences.get(key, value::class)) {
                    throw IllegalStateException("Object $key is not equal")
                }
            }
            true
        } catch (ex: Exception) {
            logException(ex)
            false
        }
    }

    private fun generateEncryptedValue(
        value: String,
        userPreferencesRepository: UserPreferencesRepositoryContract,
        encryptedPreferences: EncryptedStorage
    ) {
        // Clears earlier entries so only the newly generated set remains.
        encryptedPreferences.remove(STORAGE_TEST_ALIAS)
        encryptedPreferences.clear()
        val jsonObject = JSONObject().apply {
            // Keys carry `value` as a suffix, so the value "x" gives "boolx", "intx" and so on.
            put("bool$value", Random.nextBoolean())
            put("int$value", Random.nextInt())
            put("double$value", Random.nextDouble())
            put("float$value", Random.nextFloat())
            put("long$value", Random.nextLong())
            put("string$value", Base64.encodeToString(Random.nextBytes(15), Base64.DEFAULT))
        }
        val json = jsonObject.toString()
        // The repository copy serves as the reference that later loading runs compare against.
        userPreferencesRepository.saveEncryptedValue(json)

        encryptedPreferences.put(STORAGE_TEST_ALIAS, json)
        jsonObject.keys().forEach { key ->
            encryptedPreferences.put(key, jsonObject.get(key))
        }
    }

    @VisibleForTesting
    internal fun testEncrypt(value: String, shouldExist: Boolean): Boolean {
        return try {
            // The alias comes from the absolute hash, e.g. a hash of -5 gives "enc5", so different
            // values can share a key.
            val keyAlias = "enc${value.hashCode().absoluteValue}"
            logForExceptions(if (shouldExist) "Load key $keyAlias" else "Create key $keyAlias")
            if (!shouldExist) {
                // The key is deleted first, so the create run always starts from a fresh key.
                keyManager.delete(keyAlias)
            }
            val cipherTemplate = AESGCMNoPaddingCipherTemplate(
                keyAlias,
                shouldExist
            )
            val cipher = keyManager.cipher(cipherTemplate)
            // A round trip: decryption must reproduce the exact input bytes, or the check fails.
            val encryptedData = cipher.encrypt(value.toByteArray())
            val decryptedData = cipher.decrypt(encryptedData)
            if (!value.toByteArray().contentEquals(decryptedData)) {
                throw KeyException(java.lang.IllegalStateException("Invalid decrypted"))
            }
            true
        } catch (ex: Exception) {
            logException(ex)
            false
        }
    }

    @VisibleForTesting
    internal fun testSign(value: String, shouldExist: Boolean): Boolean {
        return try {
            // Same alias scheme as `testEncrypt` with a "sig" prefix, so the signing and cipher
            // keys never collide.
            val keyAlias = "sig${value.hashCode().absoluteValue}"
            logForExceptions(if (shouldExist) "Load key pair $keyAlias" else "Create key pair $keyAlias")
            if (!shouldExist) {
                keyManager.delete(keyAlias)
            }
            val signerTemplate = ECP256SignerTemplate(
                keyAlias,
                shouldExist
            )
            val signer = keyManager.signer(signerTemplate)
            val signature = signer.sign(value.toByteArray())
            // The check fails when verification of the signature just made returns false.
            if (!signer.verify(value.toByteArray(), signature)) {
                throw KeyException(java.lang.IllegalStateException("Invalid signature"))
            }
            true
        } catch (ex: Exception) {
            logException(ex)
            false
        }
    }

    @VisibleForTesting
    internal fun updateSecurityTestNumber(securityTestNumber: Int, userPreferencesRepository: UserPreferencesRepositoryContract) {
        // Example: 10 becomes 11, which exceeds the limit, so it resets to 0; 0 becomes 1. That
        // gives one creating run followed by ten loading runs per cycle.
        val calls = securityTestNumber + 1
        val newCallNumber = if (calls > CALLS_TO_GET_KEY) 0 else calls
        try {
            userPreferencesRepository.saveSecurityTestNumber(newCallNumber)
        } catch (ex: Exception) {
            logException(ex)
        }
    }
}
