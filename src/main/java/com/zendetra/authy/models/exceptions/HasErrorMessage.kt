package com.zendetra.authy.models.exceptions

/**
 * An error that carries the text to show the user.
 */
interface HasErrorMessage {
    val errorMessage: String?
}
