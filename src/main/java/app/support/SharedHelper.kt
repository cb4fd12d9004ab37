/*
 * Handles the interstitial result. On true, it resets the user action counter, first creating the
 * AppPreferences singleton and its shared preferences if either is missing. In both cases it then
 * opens the category whose name is in secondary.
 */
package app.support

import app.activity.AppActions
import android.content.Context
import androidx.fragment.app.FragmentActivity
import com.obvovex.face.swap.R
import ads.BooleanCallback
import com.obvovex.face.swap.navigfragments.GalbeRioFragment
import app.measurement.AppPreferences

/** After the interstitial on a GalbeRioFragment category ("see all"): opens that category. */
class SharedHelper : BooleanCallback {
    // selects which behaviour this instance provides
    val kind: Int
    var primary: Any? = null
    var secondary: Any? = null

    constructor(kind: Int, primary: Any?, secondary: Any?) {
        this.kind = kind
        this.primary = primary
        this.secondary = secondary
    }

    override fun onResult(flag: Boolean) {
        // primary must be a GalbeRioFragment that is still attached, since requireActivity throws
        // otherwise.
        val galbeRioFragment: GalbeRioFragment = primary as GalbeRioFragment
        if (flag) {
            val requireActivity: FragmentActivity = galbeRioFragment.requireActivity()
            // Shared preferences are only set when missing, so existing preferences survive even
            // when instance has to be recreated.
            if (AppPreferences.instance == null || AppPreferences.preferences == null) {
                val appPreferences = AppPreferences(
                    18
                )
                if (AppPreferences.preferences == null) {
                    AppPreferences.preferences = requireActivity.getSharedPreferences(
                        requireActivity.getString(R.string.preference_file_key),
                        Context.MODE_PRIVATE
                    )
                }
                AppPreferences.instance = appPreferences
            }
            if (AppPreferences.instance != null) {
                AppPreferences.setUserActionCounter(0)
            }
        }
        val requireActivity2: FragmentActivity = galbeRioFragment.requireActivity()
        // Runs whether flag is true or false; secondary may be null and is passed on unchanged.
        AppActions.openTemplateCategory(
            requireActivity2,
            (secondary as String?)
        )
    }
}
