package com.zendetra.authy.apps.config

import com.zendetra.authy.R
import com.zendetra.authy.apps.config.entity.GenericConfig
import com.zendetra.authy.apps.config.entity.defaultBackgroundColor
import com.zendetra.authy.apps.config.entity.defaultLabelsColor
import com.zendetra.authy.apps.config.entity.defaultTimerColor
import com.zendetra.authy.apps.config.entity.defaultTokenColor

/**
 * The bundled logo of accounts without one of their own; its issuer is the default logo name.
 */
val authenticator_blue = GenericConfig(
    issuer = "authenticator_blue",
    name = "Authenticator",
    timerColor = defaultTimerColor,
    backgroundColor = defaultBackgroundColor,
    labelsColor = defaultLabelsColor,
    labelsShadowColor = defaultLabelsColor,
    tokenColor = defaultTokenColor,
    circleColor = defaultTimerColor,
    circleBackgroundColor = defaultBackgroundColor,
    copyIconColor = defaultTimerColor,
    logo = R.drawable.authenticator_blue,
    menuItem = R.drawable.authenticator_blue_menu,
    menuItemV2 = R.drawable.authenticator_blue_menu_v2,
    circlePickerColor = R.color.primary
)

/**
 * The bundled logos the user can pick instead of a searched one.
 */
val genericLogos: List<GenericConfig> = listOf(authenticator_blue)
