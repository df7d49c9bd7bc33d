/*
 * Asset kinds keyed by their URL field names.
 */
package com.zendetra.authy.apps.config.entity

enum class AssetType(val value: String) {
    LOGO("logo_url"),
    LOGO_ALT("logo_url"),
    MENU_ITEM("menu_item_url"),
    MENU_ITEM_V2("menu_item_v2_url");

    companion object {
        /**
         * "logo_url" always resolves to LOGO, never LOGO_ALT; unknown names return null.
         */
        fun getAssetTypeFromName(name: String): AssetType? = when (name) {
            LOGO.value -> LOGO
            MENU_ITEM_V2.value -> MENU_ITEM_V2
            MENU_ITEM.value -> MENU_ITEM
            else -> null
        }
    }
}
