/*
 * Generates random 32-character salts, drawing each character with SecureRandom from the 62 digits
 * and ASCII letters, as CryptographyHelper.generateRandomSalt does.
 */
package com.zendetra.authy.util

import java.security.SecureRandom
import javax.inject.Inject

class CryptoHelper2 @Inject constructor() {

    private val alphaNumeric = "0123456789ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz"

    fun generateSalt(): String {
        val random = SecureRandom()
        val builder = StringBuilder()
        for (i in 0..31) {
            builder.append(alphaNumeric[random.nextInt(alphaNumeric.length)])
        }
        return builder.toString()
    }
}
