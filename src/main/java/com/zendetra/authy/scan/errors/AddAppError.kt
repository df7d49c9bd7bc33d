/*
 * Wraps a failure to add an app as a scan error tagged with the authy scheme.
 */
package com.zendetra.authy.scan.errors

class AddAppError(val apiError: Exception): ScanUriError(apiError.message, "authy")
