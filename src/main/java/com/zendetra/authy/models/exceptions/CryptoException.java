/*
 * Checked exception for failed code generation; the two-argument form keeps the cause.
 */
package com.zendetra.authy.models.exceptions;

public class CryptoException extends Exception {

    public CryptoException(String message) {
        super(message);
    }

    public CryptoException(String message, Throwable cause) {
        super(message, cause);
    }
}
