/*
 * Defines the SharedPreferences keys used by UserPreferencesRepository; Java sees them on
 * UserPreferencesRepositoryKt.
 */
@file:JvmName("UserPreferencesRepositoryKt")

package com.zendetra.authy.user.repository

const val KEY_VIEW_TYPE = "view_type"
const val DARK_MODE = "dark_mode"
const val SECURITY_TEST_NUMBER = "stn"
const val ENCRYPTED_VALUE = "env"
const val APP_OPENED = "app_opened"
