/*
 * Sealed base for scan failures, holding an optional message and the scheme of the rejected code.
 */
package com.zendetra.authy.scan.errors

sealed class ScanUriError(
    message: String? = null,
    val scheme: String? = null,
): Exception(message)
