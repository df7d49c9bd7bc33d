package com.zendetra.authy.scan.errors

/**
 * Syncing the apps after adding one failed.
 */
object SyncAppsError : ScanUriError("syncAppsError", "authy")
