/*
 * Holds a bundled Config with four extra mutable Int fields. Its colour ints default to values
 * parsed from its colour strings, each falling back to the matching default in Config.kt.
 */
package com.zendetra.authy.apps.config.entity

/**
 * The defaults are evaluated once at construction. A copy() that changes a colour string keeps the
 * old Int unless that Int is passed too.
 */
data class GenericConfig(
    override val issuer: String,
    override val name: String,
    override val timerColor: String,
    override val backgroundColor: String,
    override val labelsColor: String,
    override val labelsShadowColor: String,
    override val tokenColor: String,
    override val circleColor: String,
    override val circleBackgroundColor: String,
    override val copyIconColor: String,
    var logo: Int,
    var menuItem: Int,
    var menuItemV2: Int,
    var circlePickerColor: Int,
    override var tokenColorInt: Int? = getColor(tokenColor, defaultTokenColor),
    override var backgroundColorInt: Int? = getColor(backgroundColor, defaultBackgroundColor),
    override var labelsColorInt: Int? = getColor(labelsColor, defaultLabelsColor),
    override var timerColorInt: Int? = getColor(timerColor, defaultTimerColor)
) : Config
