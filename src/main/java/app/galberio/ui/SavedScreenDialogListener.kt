/*
 * Handles the two choices of the save screen's unlock dialog, sharing the dialog with
 * SavedScreenClickListener through the Ref that holds it. Both choices dismiss the dialog first.
 * Action 0 shows an interstitial that then runs TaskDispatcher action 0. Any other action shows
 * the loaded rewarded ad, or else the rewarded interstitial, and both are followed by
 * SwapScreenCallback action 2.
 */
package app.galberio.ui

import android.view.View

import androidx.appcompat.app.AlertDialog

import com.google.android.gms.ads.rewarded.RewardedAd
import com.obvovex.face.swap.activities.swap.GalbeRioSavedScreen

import ads.AdCallbackDispatcher
import ads.InterstitialAdManager
import ads.RewardedInterstitialAdManager
import ads.RewardedAdHolder
import app.measurement.AppPreferences

import kotlin.jvm.internal.Ref

class SavedScreenDialogListener(val dialog: Ref.ObjectRef<Any?>, val screen: GalbeRioSavedScreen, val action: Int) : View.OnClickListener {

    override fun onClick(view: View) {
        when (action) {
            0 -> {
                // The nullable cast makes dismiss a no-op if the Ref was never filled.
                val dialogInterface = dialog.element as AlertDialog?
                dialogInterface?.dismiss()
                if (InterstitialAdManager.instance == null) {
                    InterstitialAdManager.instance = InterstitialAdManager()
                }
                // The manager is created on first use and reused afterwards.
                val companion = InterstitialAdManager.instance!!
                companion.showInterstitial(screen, TaskDispatcher(0, screen), AppPreferences.isPremium())
            }
            else -> {
                val dialogInterface = dialog.element as AlertDialog?
                dialogInterface?.dismiss()
                val rewardedAd: RewardedAd? = RewardedAdHolder.rewardedAd
                if (rewardedAd != null) {
                    val nextAction = SwapScreenCallback(screen, 2)
                    // The empty lambda ignores the reward event; follow-up work runs through the
                    // full-screen callback installed on the holder's ad just after show.
                    rewardedAd.show(screen) {}
                    val rewardedAd2: RewardedAd = RewardedAdHolder.rewardedAd!!
                    rewardedAd2.setFullScreenContentCallback(AdCallbackDispatcher(nextAction))
                } else {
                    // Unlike the screen's watermark button, this path does not check for a loaded
                    // rewarded interstitial before using it.
                    if (RewardedInterstitialAdManager.instance == null) {
                        RewardedInterstitialAdManager.instance = RewardedInterstitialAdManager()
                    }
                    val rewardedInterstitialManager = RewardedInterstitialAdManager.instance
                    rewardedInterstitialManager?.showAd(screen, SwapScreenCallback(screen, 2))
                }
            }
        }
    }
}
