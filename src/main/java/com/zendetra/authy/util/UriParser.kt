package com.zendetra.authy.util

/**
 * Reads the scheme and the raw query parameters of a URI given as T; init must be called first.
 */
interface UriParser<T> {

    fun init(uri: T)

    fun getRawQueryParameters(): List<Parameter>?

    fun getScheme(): String?
}
