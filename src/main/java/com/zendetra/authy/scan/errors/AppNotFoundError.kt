package com.zendetra.authy.scan.errors

/**
 * The app was added and synced but is not among the local apps.
 */
object AppNotFoundError : ScanUriError("appNotFound", "authy")
