package com.zendetra.authy.feature_flags.entity

/**
 * A flag as the providers see it: key is the remote config parameter, title and description are
 * shown on the test screen.
 */
interface Feature {
    val key: String
    val title: String
    val description: String
}
