/*
 * Wraps a synced token, taking its id, name, secret seed, digits and serial id at construction,
 * plus a separately supplied logo bitmap.
 */
package com.zendetra.authy.apps.entity

import android.graphics.Bitmap
import com.zendetra.authy.models.data.sync.AuthyToken

data class ExistingAuthyApp(
    val token: AuthyToken,
    override val logoImage: Bitmap?,
) : AuthyApp(
    id = token.id,
    name = token.name,
    seed = token.secretSeed,
    digits = token.digits,
    serialId = token.serialId,
    logoImage = logoImage,
)
