/*
 * Image view that picks one image from a list and loads its URL through Picasso, preferring the
 * image whose resolution is "default". All three constructors run the same setup. That setup
 * obtains the Picasso instance and sets both drawables to the sentinel that means none.
 */
package com.zendetra.authy.ui.common

import android.content.Context
import android.util.AttributeSet
import android.webkit.URLUtil
import android.widget.ImageView
import com.zendetra.onetouch.models.Image
import com.squareup.picasso.Picasso
import com.squareup.picasso.RequestCreator

class TransactionImageView : ImageView {

    companion object {
        private const val DEFAULT_PLACEHOLDER: Int = -1
        private const val DEFAULT_RESOLUTION = "default"
    }

    private var picasso: Picasso? = null

    private var placeholderDrawable: Int = 0
    private var errorDrawable: Int = 0

    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        init()
    }

    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs) {
        init()
    }

    constructor(context: Context?) : super(context) {
        init()
    }

    private fun init() {
        placeholderDrawable = DEFAULT_PLACEHOLDER
        errorDrawable = DEFAULT_PLACEHOLDER

        picasso = Picasso.with(context)
        picasso?.setIndicatorsEnabled(false)
    }

    fun setImage(images: List<Image>) {
        val mostSuitable = getMostSuitable(images)
        mostSuitable?.let { setImage(it) }
    }

    private fun getMostSuitable(images: List<Image>): Image? {
        val image = images.firstOrNull {
            it.resolution == DEFAULT_RESOLUTION
        }

        // An empty list yields null, so nothing loads; otherwise the first default-resolution
        // image wins, and the first entry is the fallback.
        return when {
            images.isEmpty() -> null
            image != null -> image
            else -> images.first()
        }
    }

    private fun setImage(image: Image) {
        // An invalid URL is passed to Picasso as null instead of the raw string.
        val imageUrl: String? = if (URLUtil.isValidUrl(image.url)) image.url else null

        var requestCreator: RequestCreator? = picasso?.load(imageUrl)
        // Placeholder and error drawables are applied only when they differ from the sentinel, and
        // nothing in this class changes them after init.
        if (placeholderDrawable != DEFAULT_PLACEHOLDER) {
            requestCreator = requestCreator?.placeholder(placeholderDrawable)
        }
        if (errorDrawable != DEFAULT_PLACEHOLDER) {
            requestCreator = when {
                requestCreator != null -> requestCreator.error(errorDrawable)
                else -> null
            }
        }

        requestCreator?.into(this)
    }
}
