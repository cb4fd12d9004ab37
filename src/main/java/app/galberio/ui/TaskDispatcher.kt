package app.galberio.ui

import app.activity.AppActions
import ads.BooleanCallback
import android.content.Intent
import android.view.View
import com.obvovex.face.swap.activities.enhancer.FaceEnhanceGallery
import com.obvovex.face.swap.activities.swap.GalbeRioSavedScreen
import com.obvovex.face.swap.navigfragments.FaceHistoryFragment
import app.measurement.AppPreferences

/**
 * Ad callback whose role is chosen by kind: 0 unlocks GalbeRioSavedScreen after its ad, any other
 * kind opens the enhance gallery from FaceHistoryFragment after the interstitial.
 */
class TaskDispatcher(@JvmField val kind: Int, @JvmField var target: Any?) : BooleanCallback {

    override fun onResult(value: Boolean) {
        when (kind) {
            0 -> {
                val screen = target as GalbeRioSavedScreen
                if (value) {
                    AppPreferences.setUserActionCounter(0)
                }

                screen.useRewardedAd = true
                screen.binding.rewardLock.visibility = View.GONE
                screen.loadBackgroundImage()
            }
            else -> {
                val fragment = target as FaceHistoryFragment
                if (value) {
                    // Create the shared preferences holder on first use
                    AppPreferences.getInstance(fragment.requireActivity())
                    AppPreferences.setUserActionCounter(0)
                }

                // Logging and navigation happen whether or not the choice was accepted.
                AppActions.logAnalyticsEvent(fragment.requireActivity(), "history_screen", "enhancer_gallery_btn_clicked")
                fragment.startActivity(Intent(fragment.requireActivity(), FaceEnhanceGallery::class.java))
            }
        }
    }
}
