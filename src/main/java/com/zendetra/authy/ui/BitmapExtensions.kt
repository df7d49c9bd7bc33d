/*
 * Adds two Bitmap helpers: isDark scans the pixels' luminance to judge whether the image is mostly
 * dark, and invert draws the bitmap through a colour matrix onto a mutable copy.
 */
package com.zendetra.authy.ui

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.ColorMatrix
import android.graphics.ColorMatrixColorFilter
import android.graphics.Paint

fun Bitmap.isDark(): Boolean {
    val pixels = IntArray(width * height)
    getPixels(pixels, 0, width, 0, 0, width, height)
    // Dark pixels must exceed 70% of all pixels, and each fully transparent pixel lowers that bar
    // by one. For example, 100 pixels with 10 transparent need more than 60 dark ones.
    var threshold = pixels.size * 0.7F
    var nDarkPixels = 0
    for (pixel in pixels) {
        if (pixel == 0) {
            threshold -= 1
            continue // Transparent pixels are left out of the count.
        }
        // Weighted luma on a 0–255 scale; a value under 50 counts as dark, and the loop returns as
        // soon as the bar is passed.
        val color = Color.red(pixel) * 0.299 + Color.green(pixel) * 0.587 + Color.blue(pixel) * 0.114
        if (color < 50) {
            nDarkPixels++
            if (nDarkPixels > threshold) {
                return true
            }
        }
    }
    return false
}

fun Bitmap.invert(): Bitmap {
    val result = copy(config, true)
    val paint = Paint()
    val matrix = ColorMatrix()
    // Maps each colour channel c to 255 - c and leaves alpha as it is.
    matrix.set(floatArrayOf(
        -1f, 0f, 0f, 0f, 2 * 127.5f,
        0f, -1f, 0f, 0f, 2 * 127.5f,
        0f, 0f, -1f, 0f, 2 * 127.5f,
        0f, 0f, 0f, 1f, 0f
    ))
    paint.colorFilter = ColorMatrixColorFilter(matrix)
    Canvas(result).drawBitmap(this, 0f, 0f, paint)
    return result
}
