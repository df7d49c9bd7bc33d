/*
 * Keeps logo images as PNG files, one folder per logo name and one file per asset type, under a
 * "logos" folder in either the app's files directory or its cache directory, and downloads the
 * ones that are missing. loadImages drops the types whose file already exists and passes the rest
 * to saveImages. saveImages starts one async download per recognised type and returns a map of
 * type name to ETag once every job has finished. Each download first creates an empty target file,
 * decodes the HTTP body into a Bitmap and writes it back as PNG, deleting the file when that
 * fails. saveAssetFromDiskCache copies a logo's cached files into the files directory on the
 * background dispatcher.
 */
package com.zendetra.authy.apps.config.datasource

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import com.zendetra.authy.apps.config.entity.AssetType
import com.zendetra.authy.apps.config.repository.getLogoName
import com.zendetra.authy.util.Log
import java.io.File
import java.io.FileOutputStream
import java.io.InputStream
import java.io.OutputStream
import java.net.URL
import javax.inject.Inject
import javax.inject.Named
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.withContext

class AssetDataSource @Inject constructor(
    private val context: Context,
    @Named("background")
    private val backgroundDispatcher: CoroutineDispatcher
) {
    /**
     * Only looks on disk: returns the absolute path when the PNG for this logo and type exists in
     * the chosen storage, otherwise null.
     */
    fun getImage(
        logo: String,
        type: AssetType,
        cache: Boolean = false
    ): String? {
        val file = getImageFile(logo.getLogoName(), type, cache)
        if (file.exists()) {
            return file.absolutePath
        }
        return null
    }

    suspend fun saveAssetFromDiskCache(logo: String) =
        withContext(backgroundDispatcher) {
            migrateFromCache(logo.getLogoName())
        }

    suspend fun loadImages(
        logo: String,
        urls: Map<String, String>,
        useCacheStorage: Boolean = false
    ) {
        val urlsToLoad = mutableMapOf<String, String>()
        val logoName = logo.getLogoName()
        urls.forEach { (type, url) ->
            val assetType = AssetType.getAssetTypeFromName(type)
            // Type names that map to no AssetType are dropped, and so are types whose file already
            // exists, so only missing images reach saveImages.
            if (assetType != null && getImage(logoName, assetType, useCacheStorage) == null) {
                urlsToLoad[type] = url
            }
        }
        saveImages(logo, urlsToLoad, useCacheStorage)
    }

    suspend fun saveImages(
        logo: String,
        urls: Map<String, String>,
        useCacheStorage: Boolean = false
    ) = coroutineScope {
        val logoName = logo.getLogoName()
        val jobs: MutableList<Deferred<Any?>> = mutableListOf()
        val imageETagsMap: MutableMap<String, String?> = mutableMapOf()

        // Unrecognised type names are skipped without starting a job, so they never get an entry
        // in the returned map.
        urls.forEach { (type, url) ->
            val assetType = AssetType.getAssetTypeFromName(type)
            if (assetType == null) {
                return@forEach
            }
            jobs.add(
                async {
                    saveImage(
                        logo = logoName,
                        assetType = assetType,
                        assetUrl = url,
                        useCacheStorage = useCacheStorage,
                    ) { imageETag ->
                        synchronized(imageETagsMap) {
                            // The async blocks may run on several threads at once, so writes to
                            // the shared map are synchronized. Only a download that was saved
                            // successfully adds an entry, and its value is null when the server
                            // sent no ETag.
                            imageETagsMap[type] = imageETag
                        }
                    }
                }
            )
        }

        // Every job is awaited before the map is returned, so the map holds all of their results.
        // An exception from any job propagates out of coroutineScope and cancels the others.
        for (job in jobs) {
            job.await()
        }
        imageETagsMap
    }

    internal fun saveImage(
        logo: String,
        assetType: AssetType,
        assetUrl: String,
        useCacheStorage: Boolean = false,
        imageDownloaded: (String?) -> Unit
    ): File? {
        // A URL that cannot be parsed returns null before any file or folder is created.
        val url = getUrl(assetUrl) ?: return null
        // saving image to a file
        createImageFile(logo.getLogoName(), assetType, useCacheStorage)?.let { file ->
            if(file.exists()) {
                try {
                    downloadImage(url) { bitmap, imageEtag ->
                        if (bitmap == null || !compressImage(bitmap, FileOutputStream(file))) {
                            file.delete()
                        } else {
                            imageDownloaded(imageEtag)
                        }
                    }
                } catch (e: Exception) {
                    Log.logException(e)
                    file.delete()
                }
            }
            return file
        }
        return null
    }

    internal fun getUrl(assetUrl: String): URL? = try {
        URL(assetUrl)
    } catch (e: Exception) {
        Log.logException(e)
        null
    }

    private fun downloadImage(
        url: URL,
        imageDownloaded: (Bitmap?, String?) -> Unit
    ) {
        var inputStream: InputStream? = null
        try {
            val connection = url.openConnection()
            connection.connect()
            inputStream = connection.getInputStream()
            val bitmap: Bitmap? = BitmapFactory.decodeStream(inputStream)
            // Takes the first ETag header value, or null when the response has none.
            val imageETag = connection.headerFields?.get("ETag")?.firstOrNull()
            imageDownloaded(bitmap, imageETag)
        } catch (e: Exception) {
            // Any connection or decode error is reported as (null, null), which makes saveImage
            // delete its target file.
            imageDownloaded(null, null)
            Log.logException(e)
        } finally {
            inputStream?.close()
        }
    }

    private fun compressImage(
        bitmap: Bitmap,
        outputStream: OutputStream
    ) = try {
        // PNG is lossless, so the quality value has no effect. The result is whatever compress
        // returns, and the stream is closed in every case.
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, outputStream)
    } catch (e: Exception) {
        Log.logException(e)
        false
    } finally {
        outputStream.close()
    }

    // Removes the logos stored under the cache directory.
    internal fun deleteCache() {
        getImagesPath(true).deleteRecursively()
    }

    private fun createImageFile(
        logo: String,
        type: AssetType,
        cache: Boolean
    ): File? = try {
        val logoName = logo.getLogoName()
        createLogoImagesPathIfNeeded(logoName, cache)
        val file = getImageFile(logoName, type, cache)
        // createNewFile returns false for a file that already exists, and that file is reused and
        // overwritten.
        file.createNewFile()
        file
    } catch (e: Exception) {
        Log.logException(e)
        null
    }

    private fun migrateFromCache(
        logo: String,
    ) {
        val oldLogoPath = getLogoImagesPath(logo, true)
        if (oldLogoPath.exists()) {
            //Creating the destination path is necessary for the files copy
            createLogoImagesPathIfNeeded(logo, false)
            val newLogoPath = getLogoImagesPath(logo, false)

            // Copies each cached file into the files-directory folder under the same name,
            // replacing any file already there. The cached copies stay where they are.
            oldLogoPath.listFiles().forEach {
                val targetFile = File(newLogoPath, it.name)
                it.copyTo(targetFile, overwrite = true)
            }
        }
    }

    private fun getImagesPath(cache: Boolean = false): File {
        val filesPath = if (cache) context.cacheDir else context.filesDir
        // The resulting layout is <filesDir or cacheDir>/logos/<logo name>/<type value>.png.
        return File(filesPath, "logos")
    }

    private fun getLogoImagesPath(
        logo: String,
        cache: Boolean = false,
    ): File {
        val logoName = logo.getLogoName()
        return File(getImagesPath(cache), logoName)
    }

    private fun getImageFile(
        logo: String,
        type: AssetType,
        cache: Boolean = false
    ): File {
        return File(getLogoImagesPath(logo, cache), "${type.value}.png")
    }

    private fun createLogoImagesPathIfNeeded(
        logo: String,
        cache: Boolean = false
    ) {
        val logoPath = getLogoImagesPath(logo.getLogoName(), cache)
        if(!logoPath.exists()) {
            // mkdirs also creates any missing parent folders, such as "logos" itself.
            logoPath.mkdirs()
        }
    }
}
