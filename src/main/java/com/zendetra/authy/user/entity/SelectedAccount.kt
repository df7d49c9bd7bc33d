package com.zendetra.authy.user.entity

/**
 * The account last selected on the tokens screen: an app token (SelectedApp) or a factor
 * (SelectedFactor).
 */
abstract class SelectedAccount
