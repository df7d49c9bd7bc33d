/*
 * Holds the limits used by `SecurityTester` and a top-level entry point that forwards to it. The
 * `JvmName` fixes the generated class name that Java callers use for `testSecurity`.
 */
@file:JvmName("SecurityTesterKt")

package com.zendetra.authy.verify

import android.content.Context
import com.zendetra.authy.models.analytics.AnalyticsController
import com.zendetra.authy.user.repository.UserPreferencesRepositoryContract

internal const val CALLS_TO_GET_KEY = 10

internal const val SECONDS_BETWEEN_EXECUTIONS = 30L

/**
 * Used both as the preferences file name and as the key for the stored JSON.
 */
internal const val STORAGE_TEST_ALIAS = "enpt"

fun testSecurity(
    value: String,
    userPreferencesRepository: UserPreferencesRepositoryContract,
    context: Context,
    analyticsController: AnalyticsController
) {
    SecurityTester.test(value, userPreferencesRepository, context, analyticsController)
}
