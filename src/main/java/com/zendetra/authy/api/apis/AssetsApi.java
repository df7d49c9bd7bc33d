package com.zendetra.authy.api.apis;

/**
 * Asset calls (none declared yet by its callers).
 */
public interface AssetsApi {
}
