/*
 * A BooleanCallback whose kind picks the target: kind 1 treats it as a SecondPremiumScreen, and
 * every other kind as a FaceHistoryFragment. For the fragment, a true result resets the user
 * action counter, and every result then logs an analytics event and opens PelmeRaGallery.
 */
package app.support

import app.activity.AppActions
import ads.BooleanCallback
import android.content.Context
import android.content.Intent
import com.obvovex.face.swap.R
import com.obvovex.face.swap.activities.pelmera.PelmeRaGallery
import com.obvovex.face.swap.billing.SecondPremiumScreen
import com.obvovex.face.swap.navigfragments.FaceHistoryFragment
import app.measurement.AppPreferences

class MultiTargetAdapter(
    @JvmField val kind: Int,
    target: Any,
) : BooleanCallback
{
    @JvmField val target: Any = target

    override fun onResult(z: Boolean) {
        when (kind) {
            1 -> {
                val screen = target as SecondPremiumScreen
                // The counter is cleared only when the result is true and the screen holds its
                // preferences.
                if (z && screen.sharedState != null) {
                    AppPreferences.setUserActionCounter(0)
                }
                screen.finish()
            }
            else -> {
                val fragment = target as FaceHistoryFragment
                if (z) {
                    val activity: Context = fragment.requireActivity()
                    // Set up the shared preferences lazily before the flag is written
                    if (AppPreferences.instance == null || AppPreferences.preferences == null) {
                        // The new instance replaces any existing one, but preferences are loaded
                        // only when missing, so existing preferences are kept.
                        val created = AppPreferences(18)
                        if (AppPreferences.preferences == null) {
                            AppPreferences.preferences = activity.getSharedPreferences(activity.getString(R.string.preference_file_key), Context.MODE_PRIVATE)
                        }
                        AppPreferences.instance = created
                    }
                    if (AppPreferences.instance != null) {
                        AppPreferences.setUserActionCounter(0)
                    }
                }
                // The analytics event is logged before the gallery opens, and both run whether or
                // not z is true.
                AppActions.logAnalyticsEvent(fragment.requireActivity(), "history_screen", "bg_removal_gallery_btn_clicked")
                fragment.startActivity(Intent(fragment.requireActivity(), PelmeRaGallery::class.java))
            }
        }
    }
}
