/*
 * Top-level constants for a retry limit and the delay between retries.
 */
package com.zendetra.authy.domain.user.verification.use_case

const val maximumRetries = 200L
const val retryDelay = 2000L
