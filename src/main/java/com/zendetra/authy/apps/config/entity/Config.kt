/*
 * Builds an AppConfig from a server response and parses colour strings into Android colour ints,
 * falling back to a default colour string when a value cannot be parsed.
 */
package com.zendetra.authy.apps.config.entity

import android.graphics.Color
import com.zendetra.authy.apps.config.api.response.ConfigResponse

internal const val defaultTokenColor = "#000000"
internal const val defaultBackgroundColor = "#FFFFFF"
internal const val defaultLabelsColor = "#B2B2B2"
internal const val defaultTimerColor = "#0088c7"

/**
 * Every response field is asserted with !!, so a response missing any one of them throws a
 * NullPointerException and no partial config is built.
 */
fun getConfigFromResponse(response: ConfigResponse) = AppConfig(
    response.issuer!!,
    response.name!!,
    response.timer_color!!,
    response.background_color!!,
    response.labels_color!!,
    response.labels_shadow_color!!,
    response.token_color!!,
    response.circle_color!!,
    response.circle_background_color!!,
    response.copy_icon_color!!,
    response.id!!,
    response.update_after_date!!,
    response.urls!!
)

/**
 * Tries the given string first, then the default. For example, "#zz" yields the int for the
 * default, and null comes back only when both strings fail to parse.
 */
fun getColor(color: String, default: String): Int? {
    return try {
        getColor(color) ?: getColor(default)
    } catch (exception: Exception) {
        getColor(default)
    }
}

/**
 * Color.parseColor throws IllegalArgumentException on strings it cannot read, and that exception
 * becomes null here.
 */
fun getColor(color: String): Int? {
    return try {
        Color.parseColor(color)
    } catch (exception: Exception) {
        null
    }
}

/**
 * The colours and names an account is shown with: from the server ([AppConfig]) or bundled
 * ([GenericConfig]). The Int colours are parsed from the strings.
 */
interface Config {
    val issuer: String
    val name: String
    val timerColor: String
    val backgroundColor: String
    val labelsColor: String
    val labelsShadowColor: String
    val tokenColor: String
    val circleColor: String
    val circleBackgroundColor: String
    val copyIconColor: String
    /**
     * These are the parsed Int forms of four of the colour strings, and they can be reassigned
     * after construction.
     */
    var tokenColorInt: Int?
    var backgroundColorInt: Int?
    var labelsColorInt: Int?
    var timerColorInt: Int?
}
