/*
 * Loads and shows a single rewarded interstitial ad, held in a companion-wide slot. loadAd marks
 * loading and starts a load whose callback fills the slot and clears the flag. showAd reports
 * false at once for premium users or when no ad is ready, and in the second case starts a load if
 * none is running. When an ad is ready it shows a progress dialog, then 700 ms later dismisses it
 * and shows the ad with the dispatcher as full-screen callback and the caller's callback as reward
 * listener.
 */
package ads

import android.app.Activity
import android.app.ProgressDialog
import android.content.Context
import android.os.Handler
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.rewardedinterstitial.RewardedInterstitialAd
import app.measurement.AppPreferences
import com.obvovex.face.swap.R

class RewardedInterstitialAdManager {

     var callback: ResultCallback? = null
     var loading = false
     var shown = false
     var loadingDialog: ProgressDialog? = null
     val adCallback = AdCallbackDispatcher(1, this)

    companion object {
        var instance: RewardedInterstitialAdManager? = null

        var rewardedInterstitialAd: RewardedInterstitialAd? = null

    }

    fun loadAd(context: Context?) {

        loading = true

        val adRequest = AdRequest.Builder().build()
        // context must not be null; the !! throws otherwise.
        val adUnitId = context!!.getString(R.string.rewarded_interstitial_ad_id)
        RewardedInterstitialAd.load(
            context, adUnitId, adRequest,
            RewardedInterstitialCallback(this)
        )
    }


    fun showAd(activity: Activity, callback: ResultCallback) {

        this.callback = callback
        // Lazily creates the shared preferences holder
        if (AppPreferences.instance == null || AppPreferences.preferences == null) {
            val config = AppPreferences(18)
            if (AppPreferences.preferences == null) {
                AppPreferences.preferences =
                    activity.getSharedPreferences(activity.getString(R.string.preference_file_key), Context.MODE_PRIVATE)
            }
            AppPreferences.instance = config
        }
        if (AppPreferences.instance != null && AppPreferences.isPremium()) {
            callback.onResult(false)
            return
        }

        // A dialog still on screen means a show is already pending, so repeat calls are ignored.
        if (loadingDialog?.isShowing == true) {
            return
        }

        if (rewardedInterstitialAd != null) {

                loadingDialog = ProgressDialog(activity).apply {
                    setMessage("Ad is Loading ....")
                    setCancelable(false)
                    setCanceledOnTouchOutside(false)
                    show()
                }

            // The Handler binds to the calling thread's looper, so the delayed show runs on that
            // thread.
            Handler().postDelayed({
                loadingDialog?.dismiss()

                rewardedInterstitialAd?.fullScreenContentCallback = adCallback

                    rewardedInterstitialAd?.show(activity, callback)

            }, 700)

        } else {
            // The caller gets false before any load has finished, so it goes on without an ad this
            // time.
            callback.onResult(false)
            if (!loading) {
                loadAd(activity)
            }
        }
    }

}
