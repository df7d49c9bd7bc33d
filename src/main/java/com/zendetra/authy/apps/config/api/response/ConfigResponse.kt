package com.zendetra.authy.apps.config.api.response

/**
 * The server's answer to a config request, read by Gson; the field names are the JSON keys.
 * retry_after (seconds) is set when the config is still being generated.
 */
data class ConfigResponse(
    val issuer: String? = null,
    val name: String? = null,
    val timer_color: String? = null,
    val background_color: String? = null,
    val labels_color: String? = null,
    val labels_shadow_color: String? = null,
    val token_color: String? = null,
    val circle_color: String? = null,
    val circle_background_color: String? = null,
    val copy_icon_color: String? = null,
    val id: String? = null,
    val update_after_date: Long? = null,
    val urls: Map<String, String>? = null,
    val retry_after: Long? = null
)
