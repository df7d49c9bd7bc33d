package com.zendetra.authy.verify

import android.content.Context
import com.zendetra.authy.Authy
import com.twilio.security.crypto.KeyManager

/**
 * Directory, in app-private storage, of the self-test's keys. They must outlive the process,
 * since later runs load the keys an earlier run created.
 */
internal const val SECURITY_TEST_KEYS_DIR = "security_test_keys"

internal fun createKeyManager(): KeyManager =
    KeyManager(Authy.getAppContext().getDir(SECURITY_TEST_KEYS_DIR, Context.MODE_PRIVATE))
