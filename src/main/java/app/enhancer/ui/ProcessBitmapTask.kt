/*
 * Saves the finished bitmap twice at once, once plainly and once watermarked, and stores the
 * resulting URIs on FaceImageProcessor. It then switches to the main thread to finish the progress
 * animation, spend one credit and open EnhancerSaveScreen. Both saves run as async children of the
 * caller's scope and are awaited before the UI step, so the save screen opens only after savedUri
 * and outputUri are set. The two wrapper classes turn these steps into suspend lambdas that can be
 * passed to launch.
 */
package app.enhancer.ui

import android.content.Intent
import android.graphics.Bitmap
import android.util.Log
import app.activity.AppActions
import app.activity.FaceImageProcessor
import app.measurement.AppPreferences
import app.pelmera.ui.DownloadErrorLogger
import com.obvovex.face.swap.activities.enhancer.EnhancerSaveScreen
import com.obvovex.face.swap.activities.enhancer.GenerateImageEnhancer
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.withContext

internal suspend fun processBitmapTask(scope: CoroutineScope, finalBitmap: Bitmap, enhancer: GenerateImageEnhancer) {
    Log.e("BITMAP_TESS", "Original Bitmap: $finalBitmap")
    Log.e("BITMAP_TESS", "Getting  URI of Original Bitmap")
    // Both async blocks are started before either is awaited, so the two image writes overlap
    // instead of running one after the other.
    val originalUriDeferred = scope.async {
        val uri = AppActions.saveSharedImage(enhancer, finalBitmap)
        FaceImageProcessor.savedUri = uri
    }

    Log.e("BITMAP_TESS", "Free User - Adding Watermark")
    val outputUriDeferred: Deferred<Unit>? = scope.async {
        val uri = AppActions.saveWatermarkedImage(enhancer, finalBitmap)
        FaceImageProcessor.outputUri = uri
    }

    Log.e("BITMAP_TESS", "Awaiting originalUriDeferred")
    originalUriDeferred.await()
    Log.e("BITMAP_TESS", "Completed originalUriDeferred")
    if (outputUriDeferred != null) {
        Log.e("BITMAP_TESS", "Awaiting watermarkUriDeferred")
        outputUriDeferred.await()
        Log.e("BITMAP_TESS", "Completed watermarkUriDeferred")
    }
    // The caller launches on Dispatchers.IO, so view updates, the activity start and finish have
    // to move to the main thread.
    withContext(Dispatchers.Main) {
        enhancer.uploadJob?.cancel()
        enhancer.animateProgress(enhancer.progress, 100)
        enhancer.sharedState!!
        val freeGens = AppPreferences.getCredits()
        // The credit count is lowered only when it is positive, so 3 becomes 2 while 0 stays 0 and
        // never goes negative.
        if (freeGens > 0 && enhancer.sharedState != null) {
            AppPreferences.setCredits(freeGens - 1)
        }
        val intent = Intent(enhancer, EnhancerSaveScreen::class.java)
        enhancer.startActivity(intent)
        // Finishing takes the processing screen off the back stack, so pressing back from the save
        // screen does not return to it.
        enhancer.finish()
    }

}

/**
 * The save step OnboardingDoneAction(28) launches once the result bitmap is downloaded:
 * `lifecycleScope.launch(Dispatchers.IO, block = SaveEnhancedBitmapCoroutine(null, bitmap, enhancer))`.
 */
class SaveEnhancedBitmapCoroutine(continuation: Any?, private val finalBitmap: Bitmap, private val enhancer: GenerateImageEnhancer) :
    suspend (CoroutineScope) -> Unit {
    /**
     * The scope given by launch is passed through, so the async saves inside processBitmapTask
     * become children of that launched coroutine.
     */
    override suspend fun invoke(scope: CoroutineScope) = processBitmapTask(scope, finalBitmap, enhancer)
}

/** The download failure OnboardingDoneAction(28) reports: `launch(block = ReportFailureCoroutine(e, null))`. */
class ReportFailureCoroutine(private val error: Exception, continuation: Any?) : suspend (CoroutineScope) -> Unit {
    /**
     * The cast lets the DownloadErrorLogger instance be called as a suspend block with the
     * launching scope as its receiver.
     */
    @Suppress("UNCHECKED_CAST")
    override suspend fun invoke(scope: CoroutineScope) {
        (DownloadErrorLogger(error, null) as suspend CoroutineScope.() -> Unit).invoke(scope)
    }
}
