/*
 * Handles three clicks on the history screen. Every mode shows an interstitial through the shared
 * manager, which is created on first use. Each mode passes a different callback object built with
 * the fragment: HistoryFragmentCallback for mode 0, TaskDispatcher with 9 for mode 1 and
 * MultiTargetAdapter with 11 otherwise.
 */
package app.galberio.callbacks

import android.view.View
import app.support.MultiTargetAdapter
import app.galberio.ui.TaskDispatcher
import ads.InterstitialAdManager
import com.obvovex.face.swap.navigfragments.FaceHistoryFragment
import history.HistoryFragmentCallback

class HistoryClickListener(private val fragment: FaceHistoryFragment, private val mode: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        val f = fragment
        if (InterstitialAdManager.instance == null) InterstitialAdManager.instance = InterstitialAdManager()
        when (mode) {
            0 -> {
                // false is passed as the third argument in every mode here, while the category
                // handler passes the premium flag.
                InterstitialAdManager.instance!!.showInterstitial(
                    f.requireActivity(),
                    HistoryFragmentCallback(f),false
                )
            }
            1 -> {
                InterstitialAdManager.instance!!.showInterstitial(
                    f.requireActivity(),
                    TaskDispatcher(9, f),false
                )
            }
            else -> {
                InterstitialAdManager.instance!!.showInterstitial(
                    f.requireActivity(),
                    MultiTargetAdapter(11, f),false
                )
            }
        }
    }
}
