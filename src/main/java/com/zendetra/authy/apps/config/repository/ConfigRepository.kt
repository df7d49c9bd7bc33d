/*
 * Resolves issuer configs, preferring locally stored copies and falling back to the server API,
 * and attaches image assets and colors before returning them. Stored configs live in either a
 * permanent store or a cache store, chosen by the useCacheStorage flag: private getConfig reads
 * from one and saveConfig writes images plus config to one. Configs newly downloaded by
 * searchIssuerAndConfig and searchConfig go to the cache store and are flagged downloaded, and
 * saveConfigFromCache later moves a logo's cached data into permanent storage and clears the
 * caches. The suspend overrides run on the injected background dispatcher.
 */
package com.zendetra.authy.apps.config.repository

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.util.DisplayMetrics
import com.zendetra.authy.apps.config.datasource.AssetDataSource
import com.zendetra.authy.apps.config.datasource.ConfigApiDataSource
import com.zendetra.authy.apps.config.datasource.ConfigLocalDataSource
import com.zendetra.authy.apps.config.entity.AppConfig
import com.zendetra.authy.apps.config.entity.AssetType
import com.zendetra.authy.apps.config.entity.Config
import com.zendetra.authy.apps.config.entity.GenericConfig
import com.zendetra.authy.apps.config.entity.Image
import com.zendetra.authy.apps.config.entity.Resolution
import com.zendetra.authy.apps.config.genericLogos
import com.zendetra.authy.models.exceptions.NetworkErrorException
import com.zendetra.authy.util.NetworkConnectionHelper
import java.net.URL
import javax.inject.Inject
import javax.inject.Named
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.withContext

class ConfigRepository @Inject constructor(
    private val configApiDataSource: ConfigApiDataSource,
    private val configLocalDataSource: ConfigLocalDataSource,
    private val assetDataSource: AssetDataSource,
    private val networkConnectionHelper: NetworkConnectionHelper,
    private val displayMetrics: DisplayMetrics,
    @Named("background") private val backgroundDispatcher: CoroutineDispatcher
): ConfigRepositoryContract {

    /**
     * Downloads by original name first. If the permanent store already holds a config for the
     * returned issuer, that stored config is returned and nothing is saved. Otherwise the download
     * is cached and flagged downloaded, and a null download yields null.
     */
    override suspend fun searchIssuerAndConfig(originalName: String): AppConfig? = withContext(backgroundDispatcher) {
        configApiDataSource.downloadConfig(getResolution(), originalName = originalName)?.let { appConfig ->
            (getConfig(appConfig.issuer, false) as AppConfig?)?.let { existingConfig ->
                return@withContext existingConfig
            } ?: saveConfig(appConfig, true)
            appConfig.downloaded = true
            appConfig
        }
    }

    @Throws(Exception::class)
    override suspend fun searchConfig(logo: String): AppConfig? = withContext(backgroundDispatcher) {
        val formattedLogo = getLogoName(logo)
        // Falls back to the cached config when none is stored permanently
        ((getConfig(formattedLogo, false) ?: getConfig(formattedLogo, true)) as? AppConfig)?.let { config ->
            return@withContext if (shouldRedownloadConfig(config)) downloadConfig(formattedLogo) else config
        }
        // Reached when neither store gives an AppConfig for the logo. Here downloadConfig throws
        // NetworkErrorException when offline.
        downloadConfig(formattedLogo)
    }

    // Checks the logo and menu v2 eTags against the server in parallel
    private suspend fun shouldRedownloadConfig(config: AppConfig?): Boolean = coroutineScope {
        // A missing URL makes a deferred resolve to null, which the final check treats as
        // unchanged. A missing stored eTag is sent as an empty string. The menu item v1 asset is
        // not checked.
        val hasLogoETagChanged = async {
            config?.urls?.get(AssetType.LOGO.value)?.let { logoUrl ->
                configApiDataSource.hasETagChanged(URL(logoUrl), config.logo?.eTag ?: "")
            }
        }
        val hasMenuV2ETagChanged = async {
            config?.urls?.get(AssetType.MENU_ITEM_V2.value)?.let { menuUrl ->
                configApiDataSource.hasETagChanged(URL(menuUrl), config.menuItemV2?.eTag ?: "")
            }
        }
        // The || may skip the second await, but coroutineScope still waits for both requests to
        // finish before returning.
        hasLogoETagChanged.await() == true || hasMenuV2ETagChanged.await() == true
    }

    private suspend fun downloadConfig(logoName: String): AppConfig? {
        // Connectivity is checked before any request, so offline callers get an exception rather
        // than null.
        if (!networkConnectionHelper.isConnected()) throw NetworkErrorException()

        return configApiDataSource.downloadConfig(getResolution(), logo = logoName)?.also {
            saveConfig(it, true)
        }?.also { it.downloaded = true }
    }

    /**
     * Unlike the search paths, a missing config is saved straight to permanent storage. No eTag
     * check is made and the result is not flagged downloaded.
     */
    override suspend fun getConfig(logo: String): Config? = withContext(backgroundDispatcher) {
        val logoName = getLogoName(logo)
        getConfig(logoName, false) ?: configApiDataSource.downloadConfig(getResolution(), logo = logoName)?.also {
            saveConfig(it, useCacheStorage = false)
        }
    }

    /**
     * Migrating and copying must come before deletion, because removing the caches first would
     * lose the data being moved.
     */
    override suspend fun saveConfigFromCache(logo: String) = withContext(backgroundDispatcher) {
        configLocalDataSource.migrateFromCache(logo)
        assetDataSource.saveAssetFromDiskCache(logo)
        removeConfigCache()
    }

    override fun getGenericConfigs(): List<GenericConfig> {
        return genericLogos
    }

    override suspend fun getImage(path: String): Bitmap? = withContext(backgroundDispatcher) {
        BitmapFactory.decodeFile(path)
    }

    private fun removeConfigCache() {
        configLocalDataSource.deleteCache()
        assetDataSource.deleteCache()
    }

    /**
     * Returns null whenever urls lacks the type's key, even if a local image exists. The local
     * image itself may be null.
     */
    private fun getImage(logo: String, urls: Map<String, String>, type: AssetType, eTag: String?, useCacheStorage: Boolean): Image? {
        val localImage = assetDataSource.getImage(logo, type, useCacheStorage)
        return urls[type.value]?.let { Image(it, localImage, eTag) }
    }

    /**
     * Generic logos win over anything stored, so a generic issuer never reaches local storage. For
     * a stored config with urls, images are loaded and each Image is rebuilt keeping its previous
     * eTag.
     */
    private suspend fun getConfig(logo: String, useCacheStorage: Boolean): Config? {
        genericLogos.find { it.issuer == logo }?.let {
            return it
        }
        configLocalDataSource.getConfig(logo, useCacheStorage)?.also { appConfig ->
            appConfig.urls?.let { urlImages ->
                assetDataSource.loadImages(logo, urlImages, useCacheStorage)
                appConfig.logo = getImage(logo, urlImages, AssetType.LOGO, appConfig.logo?.eTag, useCacheStorage)
                appConfig.menuItem = getImage(logo, urlImages, AssetType.MENU_ITEM, appConfig.menuItem?.eTag, useCacheStorage)
                appConfig.menuItemV2 = getImage(logo, urlImages, AssetType.MENU_ITEM_V2, appConfig.menuItemV2?.eTag, useCacheStorage)
            }
            // Colors are loaded only for permanently stored configs, both here and in saveConfig.
            if (!useCacheStorage) appConfig.loadColors()
        }?.let {
            return it
        }
        return null
    }

    private suspend fun saveConfig(config: AppConfig, useCacheStorage: Boolean) {
        config.urls?.let { urlImages ->
            val eTags = assetDataSource.saveImages(config.issuer, urlImages, useCacheStorage)
            config.logo = getImage(config.issuer, urlImages, AssetType.LOGO, eTags?.get(AssetType.LOGO.value), useCacheStorage)
            config.menuItem = getImage(config.issuer, urlImages, AssetType.MENU_ITEM, eTags?.get(AssetType.MENU_ITEM.value), useCacheStorage)
            config.menuItemV2 = getImage(config.issuer, urlImages, AssetType.MENU_ITEM_V2, eTags?.get(AssetType.MENU_ITEM_V2.value), useCacheStorage)
        }
        if (!useCacheStorage) config.loadColors()

        configLocalDataSource.saveConfig(config, useCacheStorage)
    }

    /**
     * Maps screen density to an asset resolution. For example, densityDpi 240 (DENSITY_HIGH) gives
     * "high", while 480 falls to the else branch and gets "extra_high", the same as DENSITY_XHIGH.
     */
    private fun getResolution(): Resolution {
        return when (displayMetrics.densityDpi) {
            DisplayMetrics.DENSITY_LOW, DisplayMetrics.DENSITY_MEDIUM -> Resolution.fromResolutionDef("med")
            DisplayMetrics.DENSITY_HIGH -> Resolution.fromResolutionDef("high")
            DisplayMetrics.DENSITY_XHIGH -> Resolution.fromResolutionDef("extra_high")
            else -> Resolution.fromResolutionDef("extra_high")
        }
    }
}
