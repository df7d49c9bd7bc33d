/*
 * Computes an HMAC-SHA256 over a byte array and returns it as a lowercase hex string.
 */
package com.zendetra.authy.util

import java.security.InvalidKeyException
import java.security.NoSuchAlgorithmException
import java.security.NoSuchProviderException
import javax.crypto.Mac
import javax.crypto.spec.SecretKeySpec
import javax.inject.Inject

class HmacGenerator @Inject constructor() {
    @Throws(InvalidKeyException::class, NoSuchAlgorithmException::class, NoSuchProviderException::class)
    fun generateWithSha256(keyBytes: ByteArray, text: ByteArray): String {
        // The algorithm is looked up under two names from the SC provider. Only a missing
        // algorithm falls back to the second name; a missing provider throws
        // NoSuchProviderException at once.
        val hmac: Mac = try {
            Mac.getInstance("HmacSHA256", "SC")
        } catch (e: NoSuchAlgorithmException) {
            Mac.getInstance("HMAC-SHA-256", "SC")
        }
        hmac.init(SecretKeySpec(keyBytes, "RAW"))

        val raw = hmac.doFinal(text)

        return hashToHexString(raw)
    }

    /**
     * Each byte is masked to 0..255 and left-padded to two digits, so 0x0A gives "0a", -1 gives
     * "ff", and a 32-byte MAC gives 64 characters.
     */
    private fun hashToHexString(hash: ByteArray): String {
        val hexString = StringBuffer()
        for (i: Int in hash.indices) {
            val c: String = Integer.toHexString(0xFF and hash[i].toInt())
            var j = 2 - c.length; while (j-- > 0) hexString.append('0')
            hexString.append(c)
        }
        return hexString.toString()
    }
}
