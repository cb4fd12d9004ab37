package app.actions

import android.graphics.Bitmap
import android.util.Log
import android.widget.Toast
import androidx.lifecycle.lifecycleScope
import app.activity.BitmapConsumer
import app.galberio.ui.resultUri
import app.galberio.ui.sourceUri
import app.galberio.ui.swapNavigation
import com.obvovex.face.swap.R
import com.obvovex.face.swap.activities.swap.GeneratePhotoSwapScreen
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Receives the swapped image that AppActions.runStartupTasks downloads for GeneratePhotoSwapScreen
 * (kind 29): stores the plain and the watermarked copies, then moves on to the saved screen.
 */
class ScreenAction(val kind: Int, val screen: GeneratePhotoSwapScreen) : BitmapConsumer {

    override fun onUrlLoaded(url: String) {
        // Only logged; the result arrives in onBitmapLoaded or onFailure.
        Log.e("BITMAP_TESS", "Downloading: $url")
    }

    override fun onBitmapLoaded(bitmap: Bitmap?) {
        // Undecodable data arrives as null and counts as a failed download.
        if (bitmap == null) {
            onFailure(IllegalStateException("The swapped image could not be decoded"))
            return
        }
        // The two copies are written off the main thread, and the work ends with the screen's
        // lifecycle.
        screen.lifecycleScope.launch(Dispatchers.IO) {
            // Both copies are written in this order before navigation starts.
            sourceUri(bitmap, screen)
            resultUri(bitmap, screen)
            // Navigation runs on the main thread only after both writes finish.
            withContext(Dispatchers.Main) { swapNavigation(screen) }
        }
    }

    override fun onFailure(error: Exception) {
        Log.e("ApiError", "Download failed: " + error.message)
        Toast.makeText(screen, screen.getString(R.string.failed_to_generate_image), Toast.LENGTH_SHORT).show()
        // The toast uses the screen as its context and is shown before the screen closes.
        screen.finish()
    }
}
