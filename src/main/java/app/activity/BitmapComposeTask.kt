/*
 * Paints a background bitmap onto a new bitmap of the same size and configuration, then draws the
 * overlay over it at offset (30, 30).
 */
package app.activity

import android.graphics.Bitmap
import android.graphics.Canvas

fun composeBitmap(overlayBitmap: Bitmap, backgroundBitmap: Bitmap): Bitmap {
    // The overlay is forced to 220x160 whatever its aspect ratio, and false skips bilinear
    // filtering.
    val resizedOverlay = Bitmap.createScaledBitmap(overlayBitmap, 220, 160, false)
    val config = backgroundBitmap.config
    val resultBitmap = if (config != null) {
        Bitmap.createBitmap(
            backgroundBitmap.width,
            backgroundBitmap.height,
            config
        )
    } else {
        null
    }

    val canvas = resultBitmap?.let { Canvas(it) }
    canvas?.drawBitmap(backgroundBitmap, 0f, 0f, null)
    canvas?.drawBitmap(resizedOverlay, 30f, 30f, null)

    return resultBitmap!!
}
