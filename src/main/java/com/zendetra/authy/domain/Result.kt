/*
 * Wraps an outcome as either a data value or a thrown error.
 */
package com.zendetra.authy.domain

sealed class Result<out T> {
    data class Success<out T>(val data: T): Result<T>()
    data class Error<out T>(val error: Throwable): Result<T>()
}
