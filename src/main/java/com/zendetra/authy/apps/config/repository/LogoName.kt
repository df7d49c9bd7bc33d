package com.zendetra.authy.apps.config.repository

import java.util.Locale

/**
 * The name a logo is stored and looked up under: trimmed, lower case, and with every character
 * that can't be in a file name replaced by '_'.
 */
fun getLogoName(logo: String): String =
    logo.trim().lowercase(Locale.ROOT).replace(Regex("[^a-z0-9._-]"), "_")

@JvmName("logoNameOf")
fun String.getLogoName(): String = getLogoName(this)
