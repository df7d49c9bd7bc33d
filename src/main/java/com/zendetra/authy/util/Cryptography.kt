package com.zendetra.authy.util

/**
 * Derives the backup key from the backup password.
 */
interface Cryptography {

    fun generatePublicKey(password: String, salt: String, iterations: Int): String?

    fun generateRandomSalt(): String
}
