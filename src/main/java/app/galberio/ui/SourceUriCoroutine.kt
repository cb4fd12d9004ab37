/*
 * Saves the bitmap as a shared image and stores the URI in FaceImageProcessor.savedUri, which
 * SwapScreenCallback case 2 reads to rerun the swap.
 */
package app.galberio.ui

import app.activity.AppActions
import app.activity.FaceImageProcessor
import android.graphics.Bitmap
import com.obvovex.face.swap.activities.swap.GeneratePhotoSwapScreen

suspend fun sourceUri(source: Bitmap, screen: GeneratePhotoSwapScreen) {
    val sharedUri = AppActions.saveSharedImage(screen, source)
    FaceImageProcessor.savedUri = sharedUri
}
