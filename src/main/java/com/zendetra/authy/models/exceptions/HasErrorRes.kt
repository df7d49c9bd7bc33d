package com.zendetra.authy.models.exceptions

/**
 * An error whose text to show the user is a string resource.
 */
interface HasErrorRes {
    fun getErrorMessageRes(): Int
}
