package com.zendetra.authy.apps.entity

/**
 * An account that gives codes: its server id, name, secret seed and number of digits.
 */
interface App {
    val id: String?
    val name: String?
    val seed: String
    val digits: Int
}
