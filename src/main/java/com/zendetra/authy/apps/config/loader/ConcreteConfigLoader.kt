/*
 * Resolves display configs and logo bitmaps for tokens, splitting each token into an authenticator
 * app, whose assets come from the config repository, or a legacy token, whose assets come from its
 * own asset data. App lookups run in a coroutine launched on the main dispatcher and report
 * through callbacks. Each lookup tries its cache first, then a shared in-flight Deferred so
 * concurrent requests await one fetch, and only then the repository. A missing config falls back
 * to authenticator_blue and a missing image to a bundled authenticator_blue drawable, and every
 * bitmap handed out passes the dark-mode inversion check.
 */
package com.zendetra.authy.apps.config.loader

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.util.LruCache
import android.widget.ImageView
import androidx.appcompat.app.AppCompatDelegate
import com.zendetra.authy.R
import com.zendetra.authy.apps.config.authenticator_blue
import com.zendetra.authy.apps.config.entity.AppConfig
import com.zendetra.authy.apps.config.entity.AssetType
import com.zendetra.authy.apps.config.entity.Config
import com.zendetra.authy.apps.config.entity.GenericConfig
import com.zendetra.authy.apps.config.loader.cache.ConfigCache
import com.zendetra.authy.apps.config.loader.cache.LogoCache
import com.zendetra.authy.apps.config.repository.ConfigRepositoryContract
import com.zendetra.authy.apps.config.repository.getLogoName
import com.zendetra.authy.extensions.getDefaultDecodeOptions
import com.zendetra.authy.extensions.launch
import com.zendetra.authy.models.tokens.Token
import com.zendetra.authy.ui.invert
import com.zendetra.authy.ui.isDark
import com.zendetra.authy.user.repository.UserPreferencesRepositoryContract
import javax.inject.Inject
import javax.inject.Named
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope

class ConcreteConfigLoader @Inject constructor(

    internal val configRepository: ConfigRepositoryContract,
    internal val logoCache: LogoCache,
    private val configCache: ConfigCache,
    private val oldLogosConfigCache: ConfigCache,
    @Named("main") private val mainDispatcher: CoroutineDispatcher,
    private val userPreferences: UserPreferencesRepositoryContract,
    internal val context: Context

) : ConfigLoader {

    // In-flight loads, shared so concurrent requests for the same key await a single fetch
    internal val asyncAssetCache = LruCache<String, Deferred<Bitmap?>>(30)
    /**
     * Capacity 30: once more than 30 keys are in flight, the oldest Deferred is evicted and a
     * later request for that key starts a second fetch.
     */
    private val asyncConfigCache = LruCache<String, Deferred<Config?>>(30)

    override fun loadImage(imageView: ImageView, token: Token, assetType: AssetType) {
        // The tag is set before loading starts so the callback can tell whether the view still
        // belongs to this token.
        imageView.tag = token.localId
        loadImage(token, assetType) { bitmap ->
            // The view may have been recycled for another token meanwhile
            if (imageView.tag == token.localId) imageView.setImageBitmap(bitmap)
        }
    }

    override fun loadImage(
        token: Token,
        assetType: AssetType,
        loadedImage: (bitmap: Bitmap) -> Unit
    ) {
        // A null app marks a legacy token: its image is decoded right away on the calling thread,
        // with no coroutine and no caching.
        val app = token.toAuthenticatorApp()
        if (app == null) {
            val assetData = token.assetData
            loadedImage(
                validateNightMode(
                    bitmap = when (assetType) {
                        // LOGO_ALT reuses the v2 menu image; a null asset data or a null image
                        // from the getter falls through to the plain authenticator_blue drawable.
                        AssetType.MENU_ITEM_V2, AssetType.LOGO_ALT -> assetData?.getMenuImageV2(
                            context
                        )
                        AssetType.LOGO -> assetData?.getLogoImage(context)
                        AssetType.MENU_ITEM -> assetData?.getMenuImage(context)
                    } ?: BitmapFactory.decodeResource(
                        context.resources,
                        R.drawable.authenticator_blue,
                        context.getDefaultDecodeOptions()
                    )
                )
            )
        } else launch(mainDispatcher) {
            loadedImage(
                validateNightMode(
                    loadImage(
                        logo = app.logo.getLogoName(),
                        assetType = assetType
                    )
                )
            )
        }
    }

    /**
     * Only an explicit MODE_NIGHT_YES preference inverts; follow-system or other modes always
     * return the bitmap unchanged.
     */
    internal fun validateNightMode(bitmap: Bitmap): Bitmap {
        return if (userPreferences.getDarkMode() == AppCompatDelegate.MODE_NIGHT_YES &&
            bitmap.isDark()
        ) bitmap.invert()
        else bitmap
    }

    /**
     * Legacy configs are built from asset data and cached by assetsGroup in a separate cache, so
     * they never mix with logo-keyed configs; without asset data or a group, the default config is
     * returned and nothing is cached.
     */
    override fun loadConfig(token: Token, loadedConfig: (config: Config) -> Unit) {
        val app = token.toAuthenticatorApp()
        if (app != null) loadConfig(app.logo, loadedConfig)
        else {
            val assetData = token.assetData
            val assetsGroup = assetData?.assetsGroup
            loadedConfig(
                if (
                    assetData != null &&
                    assetsGroup != null
                ) oldLogosConfigCache.getConfig(assetsGroup)
                    ?: AppConfig(assetData).also {
                        oldLogosConfigCache.putConfig(assetsGroup, it)
                    }
                else authenticator_blue
            )
        }
    }

    /**
     * The logo is normalised with getLogoName before lookup, so cache keys use the normalised
     * name.
     */
    override fun loadConfig(logo: String, loadedConfig: (config: Config) -> Unit) {
        launch(mainDispatcher) {
            loadedConfig(
                loadConfig(
                    logo = logo.getLogoName()
                )
            )
        }
    }

    private fun getGenericConfig(logo: String?): GenericConfig? {
        // The first generic config whose issuer equals the logo wins if several match.
        return configRepository.getGenericConfigs().firstOrNull { it.issuer == logo }
    }

    override fun isGenericLogo(logo: String?): Boolean = getGenericConfig(logo) != null

    /**
     * Returns null when no generic config matches the logo.
     */
    override fun getGenericImage(logo: String, assetType: AssetType): Bitmap? {
        return getGenericConfig(logo)?.let {
            BitmapFactory.decodeResource(
                context.resources,
                getImageForType(it, assetType),
                context.getDefaultDecodeOptions()
            )
        }
    }

    /**
     * LOGO and LOGO_ALT share the plain authenticator_blue fallback; only the two menu types have
     * their own.
     */
    private suspend fun loadImage(logo: String, assetType: AssetType): Bitmap {
        return getImage(logo, assetType)
            ?: BitmapFactory.decodeResource(
                context.resources,
                when (assetType) {
                    AssetType.MENU_ITEM_V2 -> R.drawable.authenticator_blue_menu_v2
                    AssetType.MENU_ITEM -> R.drawable.authenticator_blue_menu
                    else -> R.drawable.authenticator_blue
                },
                context.getDefaultDecodeOptions()
            )
    }

    private suspend fun getImage(
        logo: String,
        assetType: AssetType
    ): Bitmap? {
        // The key joins the logo and the asset type value, so each logo and type pair is loaded
        // and cached separately.
        return logoCache.getBitmap(logo, assetType)
            ?: coroutineScope {
                "${logo}${assetType.value}".let { key ->
                    (asyncAssetCache[key]
                        ?: async {
                            // loadConfig never returns null; a config that is neither
                            // GenericConfig nor AppConfig yields null here, which sends loadImage
                            // to its bundled fallback.
                            when (val config = loadConfig(logo)) {
                                is GenericConfig -> BitmapFactory.decodeResource(
                                    context.resources,
                                    getImageForType(config, assetType),
                                    context.getDefaultDecodeOptions()
                                )
                                is AppConfig -> getImageForType(config, assetType)?.let {
                                    // AppConfig images are fetched by path from the repository; a
                                    // missing path for the type gives null without a fetch.
                                    configRepository.getImage(it)
                                }
                                else -> null
                            }
                        }.also {
                            // Registered before awaiting so callers arriving meanwhile find and
                            // share this Deferred.
                            asyncAssetCache.put(key, it)
                        }).await().also {
                        // The in-flight entry is dropped once done; only non-null bitmaps move to
                        // logoCache, so a null result is retried on the next request.
                        asyncAssetCache.remove(key)
                        it?.let { bitmap ->
                            logoCache.putBitmap(logo, assetType, bitmap)
                        }
                    }
                }
            }
    }

    private fun getImageForType(config: AppConfig, assetType: AssetType): String? {
        return when (assetType) {
            // LOGO_ALT maps to the v2 menu path, matching the legacy path in loadImage.
            AssetType.MENU_ITEM_V2, AssetType.LOGO_ALT -> config.menuItemV2?.path
            AssetType.LOGO -> config.logo?.path
            AssetType.MENU_ITEM -> config.menuItem?.path
        }
    }

    /**
     * Generic configs hold drawable resource ids, and here LOGO_ALT falls to the logo id rather
     * than the v2 menu id.
     */
    private fun getImageForType(config: GenericConfig, assetType: AssetType): Int {
        return when (assetType) {
            AssetType.MENU_ITEM_V2 -> config.menuItemV2
            AssetType.MENU_ITEM -> config.menuItem
            else -> config.logo
        }
    }

    private suspend fun loadConfig(logo: String): Config {
        // A config the repository cannot supply becomes authenticator_blue, so callers always
        // receive a Config.
        return getConfig(logo) ?: authenticator_blue
    }

    private suspend fun getConfig(logo: String): Config? {
        return configCache.getConfig(logo) ?: coroutineScope {
            (asyncConfigCache[logo] ?: async {
                configRepository.getConfig(logo)
            }.also { asyncConfigCache.put(logo, it) }).await().also {
                // Cleared after completion; a null config is not stored, so the next call asks the
                // repository again.
                asyncConfigCache.remove(logo)
                updateConfigCache(logo, it)
            }
        }
    }

    override fun updateConfigCache(logo: String, config: Config?) {
        // A null config is ignored, leaving any earlier cached entry in place.
        config?.let {
            configCache.putConfig(logo, it)
        }
    }
}
