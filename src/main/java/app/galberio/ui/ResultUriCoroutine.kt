/*
 * Saves the bitmap as a watermarked image for the screen and stores the returned URI in
 * FaceImageProcessor.outputUri.
 */
package app.galberio.ui

import app.activity.AppActions
import app.activity.FaceImageProcessor
import android.graphics.Bitmap
import com.obvovex.face.swap.activities.swap.GeneratePhotoSwapScreen

suspend fun resultUri(source: Bitmap, screen: GeneratePhotoSwapScreen) {
    val sharedUri = AppActions.saveWatermarkedImage(screen, source)
    FaceImageProcessor.outputUri = sharedUri
}
