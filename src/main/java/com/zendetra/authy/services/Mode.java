package com.zendetra.authy.services;

/**
 * How an AsyncTaskService runs its work: RETRY runs it once more when the first run fails.
 */
public enum Mode {
    RETRY
}
