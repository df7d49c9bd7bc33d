/*
 * Lists the known flags. Each key is the lookup name that providers use in remote config and
 * preferences, while title and description are display text for the testing list.
 */
package com.zendetra.authy.feature_flags.entity

enum class FeatureFlag(
    override val key: String,
    override val title: String,
    override val description: String
) : Feature {
    REPORT_AUTHY_APPS(key = "report_authy_apps", title = "Report Authy apps", description = "Allows to report unwanted apps that are being listed"),
    WHATS_APP_REGISTRATION(key = "whats_app_registration", title = "WhatsApp registration", description = "Shows WhatsApp as a verification method"),
    VALIDATE_WHATS_APP_INSTALLED(key = "validate_whats_app_installed", title = "Validate WhatsApp installed", description = "Validate WhatsApp being installed for WhatsApp verification method"),
    /**
     * This key, like the one for NEW_REGISTRATION, has an _android suffix, so the config must use
     * that exact name.
     */
    MIGRATE_PIN(key = "migrate_pin_android", title = "Migrate pin protection", description = "Migrate Pin protection to TwilioSecurity"),
    NEW_REGISTRATION(key = "new_registration_android", title = "New registration flow", description = "Registration revamp")
}
