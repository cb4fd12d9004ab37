/*
 * Handles the enhancer save screen buttons, where the from code picks back (0), pro (1), save (2),
 * share (3) or remove watermark (any other value). For saving and sharing, premium users, or a
 * screen whose loadNative flag is set, act on savedUri at once. Other users saving must first go
 * through an ad, tried in the order rewarded, rewarded interstitial, then plain interstitial, with
 * an EnhancerSaveActions of code 2 handed to whichever ad runs. Watermark removal uses the same ad
 * order with code 5, and the back action goes through the interstitial manager with an
 * OnboardingDoneAction.
 */
package app.enhancer.ui

import ads.AdCallbackDispatcher
import ads.InterstitialAdManager
import ads.RewardedInterstitialAdManager
import ads.RewardedAdHolder
import android.view.View
import app.activity.AppActions
import app.activity.FaceImageProcessor
import app.measurement.AppPreferences
import app.dispatch.OnboardingDoneAction
import com.obvovex.face.swap.activities.enhancer.EnhancerSaveScreen

class SaveScreenClickListener(private val activity: EnhancerSaveScreen, private  val from: Int) : View.OnClickListener {

    override fun onClick(v: View?) {
        when (from) {
            0 -> {
                AppActions.logAnalyticsEvent(activity, "saved_enhancer", "saved_enhancer_back_btn_clicked")
                // Leaving the screen is routed through the shared interstitial manager. The
                // premium flag is false whenever sharedState is null.
                if (InterstitialAdManager.instance == null) InterstitialAdManager.instance = InterstitialAdManager()
                InterstitialAdManager.instance!!.showInterstitial(activity,
                    OnboardingDoneAction(27, activity), if (activity.sharedState != null) AppPreferences.isPremium() else false)
            }
            1 -> {
                AppActions.logAnalyticsEvent(activity, "saved_enhancer", "saved_enhancer_pro_btn_clicked")

                // Openin premium screen from here
                AppActions.openPremiumScreen(activity, if (activity.sharedState != null) AppPreferences.getPremiumVariant() else null)
            }
            2 -> {
                AppActions.logAnalyticsEvent(activity, "saved_enhancer", "saved_enhancer_save_btn_clicked")

                // loadNative (the watermark removed through an ad) lets a free user save the enhanced
                // image as a premium user would.
                if ((activity.sharedState != null && (AppPreferences.isPremium())) || activity.loadNative) {
                    // If savedUri is null, a save click does nothing beyond logging the analytics
                    // event.
                    FaceImageProcessor.savedUri?.let {
                        FaceImageProcessor.enhanceFace(it, activity, EnhancerSaveActions(activity, 0))
                    }
                } else {
                    // Ad priority: rewarded first, then the rewarded interstitial manager, then the
                    // interstitial manager as fallback.
                    if (RewardedAdHolder.rewardedAd != null) {
                        // Code 2 is also what each fallback below passes, so all three ad routes
                        // hand over the same save follow-up.
                        val saveActions = EnhancerSaveActions(activity, 2)
                        // Show the ad
                        RewardedAdHolder.rewardedAd!!.show(activity) { }

                        // The content callback wraps saveActions in AdCallbackDispatcher. The
                        // reward lambda passed to show is empty, so this callback is the only
                        // route by which saveActions reaches the ad.
                        RewardedAdHolder.rewardedAd!!.setFullScreenContentCallback(AdCallbackDispatcher(
                            saveActions
                        ))
                    }
                    else if (RewardedInterstitialAdManager.rewardedInterstitialAd != null) {
                        // User is on free tier (Interstitial loaded first)
                        if (RewardedInterstitialAdManager.instance == null) RewardedInterstitialAdManager.instance = RewardedInterstitialAdManager()
                        if (RewardedInterstitialAdManager.instance != null) {
                            // The manager is created lazily the first time a rewarded interstitial
                            // ad is loaded but no instance exists yet.
                            RewardedInterstitialAdManager.instance!!.showAd(activity, EnhancerSaveActions(activity, 2))
                        }
                    }
                    else {
                        // This is the last resort, used when neither rewarded ad is loaded; the
                        // premium flag is false whenever sharedState is null.
                        if (InterstitialAdManager.instance == null) InterstitialAdManager.instance = InterstitialAdManager()
                        InterstitialAdManager.instance!!.showInterstitial(activity,
                            EnhancerSaveActions(activity, 2), if (activity.sharedState != null) AppPreferences.isPremium() else false)
                    }
                }

            }
            3 -> {
                AppActions.logAnalyticsEvent(activity, "saved_enhancer", "saved_enhancer_share_btn_clicked")
                // This is the same gate as saving. Premium or loadNative shares savedUri, the uri
                // the save path uses, while everyone else shares outputUri. A null uri in either
                // branch makes the click a no-op after logging.
                if ((activity.sharedState != null && (AppPreferences.isPremium())) || activity.loadNative) {
                    FaceImageProcessor.savedUri?.let {
                        AppActions.shareEnhancedPhoto(activity, it)
                    }
                } else {
                    FaceImageProcessor.outputUri?.let {
                        AppActions.shareEnhancedPhoto(activity, it)
                    }

                }
            }
            else -> {
                AppActions.logAnalyticsEvent(activity, "saved_enhancer", "saved_enhancer_remove_watermark_btn_clicked")
                // Watermark removal uses the same three-tier ad order as saving but with code 5.
                // It checks neither premium nor loadNative first, so it runs the ad flow for every
                // user.
                if (RewardedAdHolder.rewardedAd != null) {
                    val saveActions = EnhancerSaveActions(activity, 5)
                    // Show the ad
                    RewardedAdHolder.rewardedAd!!.show(activity) { }

                    RewardedAdHolder.rewardedAd!!.setFullScreenContentCallback(AdCallbackDispatcher(
                        saveActions
                    ))
                }
                else if (RewardedInterstitialAdManager.rewardedInterstitialAd != null) {
                    // User is on free tier (Interstitial loaded first)
                    if (RewardedInterstitialAdManager.instance == null) RewardedInterstitialAdManager.instance = RewardedInterstitialAdManager()
                    if (RewardedInterstitialAdManager.instance != null) {
                        RewardedInterstitialAdManager.instance!!.showAd(activity, EnhancerSaveActions(activity, 5))
                    }
                }
                else {
                    if (InterstitialAdManager.instance == null) InterstitialAdManager.instance = InterstitialAdManager()
                    InterstitialAdManager.instance!!.showInterstitial(activity,
                        EnhancerSaveActions(activity, 5), if (activity.sharedState != null) AppPreferences.isPremium() else false)
                }


            }
        }
    }
}
