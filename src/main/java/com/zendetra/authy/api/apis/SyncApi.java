package com.zendetra.authy.api.apis;

/**
 * Sync calls of a registered device (none declared yet by its callers).
 */
public interface SyncApi {
}
