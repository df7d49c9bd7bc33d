/*
 * Unchecked exception for fingerprint errors that carries only a message.
 */
package com.zendetra.authy.models.fingerprint

class FingerprintException(message: String): RuntimeException(message) // NOPMD
