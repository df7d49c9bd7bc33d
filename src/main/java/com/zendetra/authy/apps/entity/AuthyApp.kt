/*
 * Base for app entries identified by a serial id, optionally carrying a logo bitmap.
 */
package com.zendetra.authy.apps.entity

import android.graphics.Bitmap

sealed class AuthyApp(
    override val id: String,
    override val name: String,
    override val seed: String,
    override val digits: Int,
    open val serialId: Long,
    open val logoImage: Bitmap?,
) : App
