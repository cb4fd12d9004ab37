/*
 * Routes the mobile-ads full-screen events to one of three owners, chosen by mode. Mode 0 casts
 * target to an InterstitialAdManager, mode 1 to a RewardedInterstitialAdManager, and any other
 * value to a (Boolean) -> Unit. In modes 0 and 1 each event clears the stored ad. Dismissal
 * reports success and failure-to-show reports false. In the rewarded mode the reported result is
 * the shown flag, so it is true only when onAdShowedFullScreenContent ran before the dismissal.
 */
package ads

import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.FullScreenContentCallback
import com.obvovex.face.swap.AiSwapApplication

class AdCallbackDispatcher(
    val mode: Int,
    val target: Any
) : FullScreenContentCallback() {

    /**
     * Wraps a plain lambda with mode 2, which falls into the else branches of every handler.
     */
    constructor(callback: (Boolean) -> Unit) : this(2, callback)

    override fun onAdDismissedFullScreenContent() {
        when (mode) {
            0 -> {
                val manager = target as InterstitialAdManager
                manager.interstitialAd = null
                InterstitialAdManager.state = 0
                manager.listener?.onResult(true)
                if (manager.loadingDialog?.isShowing == true) {
                    manager.loadingDialog?.dismiss()
                }
            }
            1 -> {
                RewardedInterstitialAdManager.rewardedInterstitialAd = null
                val manager = target as RewardedInterstitialAdManager
                // Requests the next rewarded ad before the callback is told the result.
                manager.loadAd(AiSwapApplication.instance)
                manager.callback?.onResult(manager.shown)
                manager.shown = false
            }
            else -> {
                (target as (Boolean) -> Unit).invoke(true)
            }
        }
    }

    override fun onAdFailedToShowFullScreenContent(adError: AdError) {
        when (mode) {
            0 -> {
                val manager = target as InterstitialAdManager
                manager.interstitialAd = null
                InterstitialAdManager.state = 0
                // Unlike dismissal, this path reports false and leaves any loading dialog as it
                // is.
                manager.listener?.onResult(false)
            }
            1 -> {
                RewardedInterstitialAdManager.rewardedInterstitialAd = null
                val manager = target as RewardedInterstitialAdManager
                manager.callback?.onResult(false)
                manager.shown = false
            }
            else -> {
                (target as (Boolean) -> Unit).invoke(false)
            }
        }
    }


    override fun onAdShowedFullScreenContent() {
        when (mode) {
            0 -> {
                val manager = target as InterstitialAdManager
                // The ad reference is dropped as soon as the ad appears, so a later
                // showInterstitial call takes the load path instead of reusing it.
                manager.interstitialAd = null
                InterstitialAdManager.state = 1
            }
            1 -> {
                RewardedInterstitialAdManager.rewardedInterstitialAd = null
                val manager = target as RewardedInterstitialAdManager
                // Reported by onAdDismissedFullScreenContent, which then resets it.
                manager.shown = true
            }
            else -> super.onAdShowedFullScreenContent()
        }
    }
}
