package com.zendetra.authy.apps.config.loader

import android.graphics.Bitmap
import android.widget.ImageView
import com.zendetra.authy.apps.config.entity.AssetType
import com.zendetra.authy.apps.config.entity.Config
import com.zendetra.authy.models.AuthenticatorToken
import com.zendetra.authy.models.tokens.Token

private const val asyncCacheCapacity = 30

/**
 * Returns this token as an [AuthenticatorToken] if it uses a new logo, otherwise null.
 */
internal fun Token.toAuthenticatorApp(): AuthenticatorToken? {
    // Tokens that are not AuthenticatorToken, or still use an old logo, map to null.
    return if (this is AuthenticatorToken && isNewLogo) this else null
}

/**
 * Loads the configs and logos the accounts are shown with.
 */
interface ConfigLoader {

    fun loadImage(imageView: ImageView, token: Token, assetType: AssetType)

    fun loadImage(token: Token, assetType: AssetType, loadedImage: (bitmap: Bitmap) -> Unit)

    fun loadConfig(token: Token, loadedConfig: (config: Config) -> Unit)

    fun loadConfig(logo: String, loadedConfig: (config: Config) -> Unit)

    fun isGenericLogo(logo: String?): Boolean

    fun getGenericImage(logo: String, assetType: AssetType): Bitmap?

    fun updateConfigCache(logo: String, config: Config?)
}
