package app.galberio.ui

import android.content.Context
import android.content.Intent
import androidx.fragment.app.Fragment
import app.measurement.AppPreferences
import ads.BooleanCallback
import com.obvovex.face.swap.activities.swap.AddImageForSwapScreen
import com.obvovex.face.swap.navigfragments.GalbeRioFragment

/**
 * The home tab's template tap, once its interstitial is over: opens AddImageForSwapScreen on the
 * tapped template (category index, position in it).
 */
class GalbeRioCallback(fragment: GalbeRioFragment, categoryIndex: Int, categoryItemPosition: Int) : BooleanCallback {

    val target: Any = fragment
    var selectedPosition: Int = categoryIndex
    var nextPosition: Int = categoryItemPosition

    override fun onResult(value: Boolean) {
        val fragment: Fragment = target as GalbeRioFragment
        // Whether the ad showed only controls the counter reset. The activity is started in either case.
        if (value) {
            val context: Context = fragment.requireActivity()
            // create the preferences singleton on first use
            AppPreferences.getInstance(context)
            AppPreferences.setUserActionCounter(0)
        }
        val intent: Intent = Intent(fragment.requireActivity(), AddImageForSwapScreen::class.java)
        // Values from the fragment constructor, passed under the keys "cat_index" and
        // "cat_item_position".
        intent.putExtra("cat_index", selectedPosition)
        intent.putExtra("cat_item_position", nextPosition)
        fragment.startActivity(intent)
    }
}
