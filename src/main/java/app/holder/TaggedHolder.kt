package app.holder

import ads.BooleanCallback
import android.content.Intent
import app.measurement.AppPreferences
import com.obvovex.face.swap.activities.AiWelcomeScreen
import com.obvovex.face.swap.activities.enhancer.AddImageForEnhancerScreen
import com.obvovex.face.swap.activities.enhancer.GenerateImageEnhancer

// Interstitial result callback of several screens; [kind] selects which screen [target] is.
class TaggedHolder(
    @JvmField val kind: Int,
    @JvmField var target: Any?
) : BooleanCallback {

    /**
     * shown tells whether the ad was on screen.
     */
    override fun onResult(shown: Boolean) {
        when (kind) {
            19 -> {
                val screen = target as AiWelcomeScreen
                // The ad counter resets only when the ad was actually shown. Navigation goes ahead
                // either way.
                if (shown && screen.sharedState != null) {
                    AppPreferences.setUserActionCounter(0)
                }
                screen.openNextScreen()
                return
            }
            26 -> {
                val screen = target as AddImageForEnhancerScreen
                if (shown && screen.sharedState != null) {
                    AppPreferences.setUserActionCounter(0)
                }
                val intent = Intent(screen, GenerateImageEnhancer::class.java)
                intent.putExtra("img", screen.imagePath)
                screen.startActivity(intent)
                return
            }
        }
    }
}
