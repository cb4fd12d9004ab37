/*
 * Handles enhancer and onboarding callbacks, with handle choosing whether a result reads target as
 * an OnboardingScreen or an EnhancerSaveScreen, while bitmap and failure callbacks read it as a
 * GenerateImageEnhancer. A downloaded bitmap is saved on Dispatchers.IO within the enhancer's
 * lifecycleScope, and a result closes the screen.
 */
package app.dispatch

import android.graphics.Bitmap
import android.util.Log
import androidx.lifecycle.lifecycleScope
import com.obvovex.face.swap.activities.MainActivity
import com.obvovex.face.swap.activities.OnboardingScreen
import com.obvovex.face.swap.activities.enhancer.EnhancerSaveScreen
import com.obvovex.face.swap.activities.enhancer.GenerateImageEnhancer
import app.enhancer.ui.SaveEnhancedBitmapCoroutine
import app.enhancer.ui.ReportFailureCoroutine
import app.measurement.AppPreferences
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import ads.BooleanCallback
import app.activity.AppActions
import app.activity.BitmapConsumer

class OnboardingDoneAction(
    @JvmField val handle: Int,
    @JvmField var target: Any?,
) : BooleanCallback, BitmapConsumer {

    override fun onBitmapLoaded(bitmap: Bitmap) {
        Log.e("BITMAP_TESS", "Downloaded Bitmap: $bitmap")
        // target must be a GenerateImageEnhancer here, whatever the handle.
        val enhancer = target as GenerateImageEnhancer
        enhancer.lifecycleScope.launch(Dispatchers.IO, block = SaveEnhancedBitmapCoroutine(null, bitmap, enhancer))
    }

    override fun onUrlLoaded(imageUrl: String) {
        Log.e("BITMAP_TESS", "Downloading Started of $imageUrl")
    }

    /**
     * Handle 21 serves the onboarding screen, and every other handle the enhancer save screen. The
     * counter resets only on success with preferences present. intro_done is written whenever
     * preferences exist, even on failure.
     */
    override fun onResult(ok: Boolean) {
        if (handle == 21) {
            val activity = target as OnboardingScreen
            if (ok && activity.sharedState != null) {
                AppPreferences.setUserActionCounter(0)
            }
            if (activity.sharedState != null) {
                // The !! throws if AppPreferences.preferences has not been set.
                val preferences = AppPreferences.preferences!!
                preferences.edit().putBoolean("intro_done", true).apply()
            }
            // Onboarding always proceeds to MainActivity and closes, whatever ok is.
            AppActions.launchActivity(activity, MainActivity::class.java)
            activity.finish()
        } else {
            val activity = target as EnhancerSaveScreen
            if (ok && activity.sharedState != null) {
                AppPreferences.setUserActionCounter(0)
            }
            activity.finish()
        }
    }

    /**
     * Reports the error on the enhancer's scope.
     */
    override fun onFailure(e: Exception) {
        (target as GenerateImageEnhancer).lifecycleScope.launch(block = ReportFailureCoroutine(e, null))
    }
}
