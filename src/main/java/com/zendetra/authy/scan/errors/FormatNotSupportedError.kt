package com.zendetra.authy.scan.errors

/**
 * The scanned text is neither an otpauth nor an authy URI; scheme is what it had, if any.
 */
class FormatNotSupportedError(scheme: String?) : ScanUriError("formatNotSupported", scheme)
