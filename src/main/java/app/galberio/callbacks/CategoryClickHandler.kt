/*
 * Acts as a one-argument function whose mode decides how the argument is read. Mode 0 treats it as
 * a category name, logs a click event and runs a SharedHelper through the shared interstitial
 * manager. Any other mode treats it as a list and hands it to CategoryListAction on the UI thread.
 */
package app.galberio.callbacks

import app.actions.CategoryListAction
import ads.InterstitialAdManager
import app.activity.AppActions
import app.measurement.AppPreferences
import app.support.SharedHelper
import com.obvovex.face.swap.navigfragments.GalbeRioFragment

class CategoryClickHandler(private val fragment: GalbeRioFragment,   private val mode: Int) : (Any?) -> Unit {
    override fun invoke(p1: Any?) {
        val f = fragment
        when (mode) {
            0 -> {
                // The cast throws ClassCastException when mode 0 gets anything but a String,
                // including null.
                val category = p1 as String
                AppActions.logAnalyticsEvent(f.requireActivity(), "see_all", "${category}_clicked")

                val showInterstitial = AppPreferences.isPremium()
                // Creates the shared manager the first time any caller needs it, so the !! on the
                // next line finds an instance.
                if (InterstitialAdManager.instance == null) InterstitialAdManager.instance = InterstitialAdManager()
                InterstitialAdManager.instance!!.showInterstitial(
                    f.requireActivity(),
                    SharedHelper(11,f,category),showInterstitial
                )
            }
            else -> {
                val list = p1 as ArrayList<*>
                // runOnUiThread runs the action at once when already on the UI thread, and
                // otherwise queues it.
                f.requireActivity().runOnUiThread(CategoryListAction(24,f,list))
            }
        }
    }
}
