/*
 * Branding settings for an app: color strings together with derived Int colors, plus an id, an
 * update date, asset URLs and images. The Int colors are computed from the strings by constructor
 * defaults with fixed hex fallbacks, and loadColors recomputes them. The secondary constructor
 * builds a config from AssetData.
 */
package com.zendetra.authy.apps.config.entity

import com.zendetra.authy.models.AssetData

data class AppConfig(
    override val issuer: String,
    override val name: String,
    override val timerColor: String,
    override val backgroundColor : String,
    override val labelsColor : String,
    override val labelsShadowColor: String,
    override val tokenColor: String,
    override val circleColor: String,
    override val circleBackgroundColor: String,
    override val copyIconColor: String,
    val id: String,
    val updateAfterDate: Long,
    val urls: Map<String, String>? = null,
    var logo: Image? = null,
    var menuItem: Image? = null,
    var menuItemV2: Image? = null,
    @Transient var downloaded: Boolean = false,
    override var tokenColorInt: Int? = getColor(tokenColor, "#000000"),
    override var backgroundColorInt: Int? = getColor(backgroundColor, "#FFFFFF"),
    override var labelsColorInt: Int? = getColor(labelsColor, "#B2B2B2"),
    override var timerColorInt: Int? = getColor(timerColor, "#0088c7"),
): Config {
    /**
     * Uses an empty id and an updateAfterDate of 0. It fills both issuer and name from tokenLabel,
     * and copyIconColor from timerColor.
     */
    constructor(assetData: AssetData): this(
        id = "",
        updateAfterDate = 0,
        issuer = assetData.tokenLabel,
        name = assetData.tokenLabel,
        timerColor = assetData.timerColor,
        backgroundColor = assetData.backgroundColor,
        labelsColor = assetData.labelsColor,
        labelsShadowColor = assetData.labelShadowColor,
        tokenColor = assetData.tokenColor,
        circleColor = assetData.circleColor,
        circleBackgroundColor = assetData.circleBackground,
        copyIconColor = assetData.timerColor
    )

    /**
     * Re-derives the four Int colors from the current strings, with the same fallbacks as the
     * defaults. Call this after changing a color string, because the Int fields never update on
     * their own.
     */
    fun loadColors() {
        tokenColorInt = getColor(tokenColor, "#000000")
        backgroundColorInt = getColor(backgroundColor, "#FFFFFF")
        labelsColorInt = getColor(labelsColor, "#B2B2B2")
        timerColorInt = getColor(timerColor, "#0088c7")
    }
}
