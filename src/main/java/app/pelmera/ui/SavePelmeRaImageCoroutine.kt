package app.pelmera.ui

import android.graphics.Bitmap
import app.activity.AppActions
import app.activity.FaceImageProcessor
import com.obvovex.face.swap.activities.pelmera.GeneratePelmeRa

/**
 * Saves the bitmap and keeps the returned uri.
 */
suspend fun SavePelmeRaImageCoroutine(
    bitmap: Bitmap,
    removal: GeneratePelmeRa
) {
    // The uri is stored in shared state so later screens can read it; it is stored even when null.
    val savedUri = AppActions.saveSharedImage(removal, bitmap)
    FaceImageProcessor.savedUri = savedUri
}

/**
 * The download step ProcessingResultObserver(0) starts for `segmented_objects_s3_url`: the bitmap comes
 * back to GeneratePelmeRa.onBitmapLoaded, which goes on with proceedNext.
 */
suspend fun ProcessPelmeRaCoroutine(removal: GeneratePelmeRa, url: String) {
    AppActions.runStartupTasks(url, removal)
}
