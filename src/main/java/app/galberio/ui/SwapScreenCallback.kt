/*
 * Routes the outcomes that GalbeRioSavedScreen gets from saves, rewarded ads, interstitials and
 * purchases. Save cases show a toast and call onSaveFinished, and reward cases unlock the screen
 * or toast a refusal. Case 2 also reruns the face swap on FaceImageProcessor.savedUri with a
 * case-1 callback, so its completion is handled as a save. Purchase results reveal the premium UI
 * and show a one-time congratulation.
 */
package app.galberio.ui

import app.activity.FaceImageProcessor
import app.activity.ToastRunnable
import ads.BooleanCallback
import ads.RewardedInterstitialAdManager
import ads.ResultCallback
import com.google.android.gms.ads.rewarded.RewardItem
import android.view.View
import app.billing.PurchaseResult
import com.obvovex.face.swap.R
import com.obvovex.face.swap.activities.swap.GalbeRioSavedScreen
import app.fragments.ListFragment
import java.util.regex.Pattern
import kotlin.jvm.internal.Lambda
import app.measurement.AppPreferences

/**
 * Each instance is a single callback whose behaviour is chosen by caseIndex; the argument's type
 * depends on the case, so a mismatched case and argument fails the cast. As an ad callback it gets
 * whether the ad ran to its end.
 */
class SwapScreenCallback(
    val screen: GalbeRioSavedScreen,
    val caseIndex: Int
) : Lambda<Unit>(1), Function1<Any?, Unit>, BooleanCallback, ResultCallback {

    /**
     * Ad results go through the same case switch as direct invocations.
     */
    override fun onResult(value: Boolean) = invoke(value)

    // The rewarded interstitial's reward needs nothing more: its end reaches onResult.
    override fun onUserEarnedReward(rewardItem: RewardItem) {}

    override fun invoke(p1: Any?) {
        when (caseIndex) {
            // The Boolean cast only checks the argument's type; its value is ignored, so the toast
            // and onSaveFinished run for true and false alike.
            0, 1, 3, 4 -> {
                p1 as Boolean
                val message = screen.getString(R.string.swap_image_saved)
                try {
                    // Toast failures are printed and swallowed, so onSaveFinished still runs.
                    screen.runOnUiThread(ToastRunnable(screen, message, 0))
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                GalbeRioSavedScreen.onSaveFinished(screen)
            }

            2 -> {
                val confirmed = p1 as Boolean
                // Unlocks the screen as case 5 does, then reruns the swap only when a saved source
                // URI exists; without one, only the unlock happens.
                if (confirmed) {
                    screen.useRewardedAd = true
                    screen.binding.rewardLock.visibility = View.GONE
                    screen.loadBackgroundImage()
                    val uri = FaceImageProcessor.savedUri
                    if (uri != null) {
                        FaceImageProcessor.swapFace(uri, screen, SwapScreenCallback(screen, 1))
                    }
                } else {
                    val message = screen.getString(R.string.swap_reward_not_granted)
                    try {
                        screen.runOnUiThread(ToastRunnable(screen, message, 1))
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            }

            5 -> {
                val confirmed = p1 as Boolean
                if (confirmed) {
                    screen.useRewardedAd = true
                    screen.binding.rewardLock.visibility = View.GONE
                    screen.loadBackgroundImage()
                } else {
                    val message = screen.getString(R.string.swap_reward_not_granted)
                    try {
                        screen.runOnUiThread(ToastRunnable(screen, message, 1))
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            }

            6 -> {
                val confirmed = p1 as Boolean
                if (confirmed) {
                    // The ad manager singleton is created on the first accepted prompt and reused
                    // afterwards; a refusal loads nothing.
                    if (RewardedInterstitialAdManager.instance == null) {
                        RewardedInterstitialAdManager.instance = RewardedInterstitialAdManager()
                    }
                    val instance = RewardedInterstitialAdManager.instance
                    instance?.loadAd(screen)
                }
            }

            // After the back button's interstitial.
            8 -> screen.finish()

            else -> {
                // Any caseIndex not listed above, such as 7, treats the argument as a
                // PurchaseResult.
                val result = p1 as PurchaseResult
                val message = result.message

                // matches() needs the whole message to equal the pattern, so a message such as
                // "Successfully Purchased item" changes nothing.
                if (Pattern.compile("Successfully Purchased").matcher(message).matches()) {
                    screen.binding.rewardLock.visibility = View.GONE
                    screen.binding.premiumPrompt.visibility = View.GONE
                    screen.binding.toolbar.premiumButton.visibility = View.GONE
                    screen.binding.premiumBadge.visibility = View.VISIBLE

                    // The congratulation fragment is shown only once: after it is recorded the check
                    // skips this block.
                    if (!AppPreferences.isPurchaseDialogShown()) {
                        // The fragment comes from the screen's purchaseDialog value and is shown
                        // under its own tag.
                        val fragment = screen.purchaseDialog.value as ListFragment
                        fragment.show(screen.supportFragmentManager, fragment.tag)
                        AppPreferences.setPurchaseDialogShown(true)
                    }
                }
            }
        }
    }
}
