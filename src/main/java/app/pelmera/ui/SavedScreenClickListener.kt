/*
 * Handles the saved screen's five buttons, chosen by kind, and each branch logs an analytics event
 * first. Kind 0 finishes the screen through the interstitial step, kind 1 opens the premium
 * screen, and kinds 2, 3 and any other kind save, share and remove the watermark. Saving and
 * sharing depend on whether the user is premium or screen.hasRewardAccess is set. Otherwise,
 * saving and watermark removal go through the first available ad, and the PelmeRaSavedCallback
 * kind picks the follow-up. FaceImageProcessor's savedUri and outputUri are the shared state read
 * here.
 */
package app.pelmera.ui

import android.view.View
import com.obvovex.face.swap.activities.pelmera.PelmeRaSavedScreen
import ads.AdCallbackDispatcher
import ads.InterstitialAdManager
import ads.RewardedInterstitialAdManager
import ads.RewardedAdHolder
import app.activity.AppActions
import app.activity.FaceImageProcessor
import app.measurement.AppPreferences

class SavedScreenClickListener(
    private val screen: PelmeRaSavedScreen,
    private val kind: Int,
) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (kind) {
            0 -> {
                AppActions.logAnalyticsEvent(screen, "saved_bg_removal", "saved_bg_removal_back_btn_clicked")
                if (InterstitialAdManager.instance == null) {
                    InterstitialAdManager.instance = InterstitialAdManager()
                }
                val instance = InterstitialAdManager.instance
                // The premium flag is read only when sharedState is set; otherwise false is passed
                // to showInterstitial.
                instance!!.showInterstitial(screen, { screen.run { finish() } }, if (screen.sharedState != null) AppPreferences.isPremium() else false)
            }
            1 -> {
                AppActions.logAnalyticsEvent(screen, "saved_bg_removal", "saved_bg_removal_pro_btn_clicked")
                // The premium variant is passed as null when sharedState is missing.
                AppActions.openPremiumScreen(screen, if (screen.sharedState != null) AppPreferences.getPremiumVariant() else null)
            }
            2 -> {
                AppActions.logAnalyticsEvent(screen, "saved_bg_removal", "saved_bg_removal_save_btn_clicked")
                // Premium or an earned reward let the save run at once; otherwise an ad is shown
                // first.
                if ((screen.sharedState != null && AppPreferences.isPremium()) || screen.hasRewardAccess) {
                    // On this path the saved Uri is processed with callback kind 0; a null Uri
                    // does nothing but still returns, so no ad is shown.
                    val uri =FaceImageProcessor.savedUri
                    if (uri != null) {
                        uri.let {
                            FaceImageProcessor.removeBackground(
                                it, screen,
                                PelmeRaSavedCallback(screen, 0)
                            )
                        }
                    }
                    return
                }
                // Ads are tried in order: rewarded, then the rewarded interstitial, then the interstitial,
                // which is created when missing.
                if (RewardedAdHolder.rewardedAd != null) {
                    // Both rewarded paths use callback kind 2, while the interstitial path below
                    // uses kind 1 on the output Uri.
                    val saveCallback = PelmeRaSavedCallback(screen, 2)
                    // The reward lambda is empty, so the follow-up comes only through the
                    // full-screen content callback, which is attached right after show is called.
                    RewardedAdHolder.rewardedAd!!.show(
                        screen
                    ) { }
                    // AdCallbackDispatcher wraps the save callback so that the ad's full-screen
                    // events reach it.
                    RewardedAdHolder.rewardedAd!!.setFullScreenContentCallback(
                        AdCallbackDispatcher(saveCallback)
                    )
                } else if (RewardedInterstitialAdManager.rewardedInterstitialAd != null) {
                    // The rewarded interstitial manager is created on first use, in the same way
                    // as the interstitial one.
                    if (RewardedInterstitialAdManager.instance == null) {
                        RewardedInterstitialAdManager.instance = RewardedInterstitialAdManager()
                    }
                    RewardedInterstitialAdManager.instance?.showAd(screen, PelmeRaSavedCallback(screen, 2))
                } else {
                    if (InterstitialAdManager.instance == null) {
                        InterstitialAdManager.instance = InterstitialAdManager()
                    }
                    // Whether or not an ad was shown, the watermarked result is saved afterwards.
                    InterstitialAdManager.instance!!.showInterstitial(
                        screen,
                        { FaceImageProcessor.outputUri?.let { FaceImageProcessor.removeBackground(it, screen, PelmeRaSavedCallback(screen, 1)) } },
                        if (screen.sharedState != null) AppPreferences.isPremium() else false
                    )
                }
            }
            3 -> {
                AppActions.logAnalyticsEvent(screen, "saved_bg_removal", "saved_bg_removal_share_btn_clicked")
                // With premium or reward access the saved Uri is shared; otherwise the output Uri
                // is shared. Nothing is shared when the chosen Uri is null.
                if ((screen.sharedState != null && AppPreferences.isPremium()) || screen.hasRewardAccess) {
                    FaceImageProcessor.savedUri?.let {
                        AppActions.shareBackgroundRemoved(
                            screen,
                            it
                        )
                    }
                }else{
                    FaceImageProcessor.outputUri?.let {
                        AppActions.shareBackgroundRemoved(
                            screen,
                            it
                        )
                    }
                }
            }
            else -> {
                // Watermark removal has no premium or reward shortcut and always goes through the
                // same ad chain as saving, using callback kind 5 instead of 2.
                AppActions.logAnalyticsEvent(screen, "saved_bg_removal", "saved_bg_removal_remove_watermark_btn_clicked")
                if (RewardedAdHolder.rewardedAd != null) {
                    val removeWatermarkCallback = PelmeRaSavedCallback(screen,5)
                    RewardedAdHolder.rewardedAd!!.show(
                        screen
                    ) { }
                    RewardedAdHolder.rewardedAd!!.setFullScreenContentCallback(
                        AdCallbackDispatcher(removeWatermarkCallback)
                    )
                } else if (RewardedInterstitialAdManager.rewardedInterstitialAd != null) {
                    if (RewardedInterstitialAdManager.instance == null) {
                        RewardedInterstitialAdManager.instance = RewardedInterstitialAdManager()
                    }
                    // For example, with no rewarded ad loaded but a rewarded interstitial ready,
                    // this line runs and kind 5 decides the follow-up.
                    RewardedInterstitialAdManager.instance?.showAd(screen, PelmeRaSavedCallback(screen, 5))
                } else {
                    if (InterstitialAdManager.instance == null) {
                        InterstitialAdManager.instance = InterstitialAdManager()
                    }
                    // Here the interstitial's callback calls removeWaterMark directly instead of
                    // going through a PelmeRaSavedCallback.
                    InterstitialAdManager.instance!!.showInterstitial(
                        screen,
                        { screen.removeWaterMark() },
                        if (screen.sharedState != null) AppPreferences.isPremium() else false
                    )
                }
            }
        }
    }
}
