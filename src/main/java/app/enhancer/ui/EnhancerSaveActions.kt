package app.enhancer.ui

import ads.BooleanCallback
import ads.RewardedInterstitialAdManager
import ads.ResultCallback
import android.view.View
import android.widget.Toast
import app.activity.FaceImageProcessor
import app.activity.ToastRunnable
import app.billing.PurchaseResult
import app.measurement.AppPreferences
import com.google.android.gms.ads.rewarded.RewardItem
import com.obvovex.face.swap.R
import com.obvovex.face.swap.activities.enhancer.EnhancerSaveScreen
import java.util.regex.Pattern

/**
 * Results on EnhancerSaveScreen, the twin of pelmera's PelmeRaSavedCallback; kind selects the action:
 * 0/1 an image was saved (toast, then the saved animation), 2 an ad for saving ended (true: save the
 * shown copy), 5 an ad for removing the watermark ended (true: show the plain image), 6 the rewarded ad
 * failed to load (true: preload the rewarded interstitial instead), any other kind a PurchaseResult.
 * The ad managers call it as a BooleanCallback / ResultCallback after an interstitial.
 */
class EnhancerSaveActions(val screen: EnhancerSaveScreen, val kind: Int) : (Any?) -> Unit, BooleanCallback, ResultCallback {

    /**
     * Ad results come in here as Booleans, so a purchase kind would throw ClassCastException.
     */
    override fun onResult(value: Boolean) = invoke(value)

    /**
     * Rewards are ignored; only the closing result drives the action.
     */
    override fun onUserEarnedReward(rewardItem: RewardItem) {
    }

    override fun invoke(p1: Any?) {
        when (kind) {
            0, 1 -> {
                val message = screen.getString(R.string.image_saved_successfully)
                try {
                    // A failure to post the toast only prints its trace; the animation still runs.
                    screen.runOnUiThread(ToastRunnable(screen, message, Toast.LENGTH_SHORT))
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                screen.runOnUiThread { EnhancerSaveScreen.playIntroAnimation(screen) }
            }
            2 -> {
                // Throws ClassCastException unless the caller passes a Boolean.
                if (p1 as Boolean) {
                    // loadNative set means the plain image is shown, so savedUri is saved;
                    // otherwise outputUri.
                    val uri = if (screen.loadNative) FaceImageProcessor.savedUri else FaceImageProcessor.outputUri
                    // A null Uri skips saving with no message; kind 1 reports the save.
                    uri?.let { FaceImageProcessor.enhanceFace(it, screen, EnhancerSaveActions(screen, 1)) }
                } else {
                    showAdError()
                }
            }
            5 -> {
                if (p1 as Boolean) {
                    // Set first, since kind 2 reads this flag to pick which copy to save.
                    screen.loadNative = true
                    screen.loadPreviewImage()
                } else {
                    showAdError()
                }
            }
            6 -> {
                if (p1 as Boolean) {
                    // Creates the shared manager on first use.
                    if (RewardedInterstitialAdManager.instance == null) {
                        RewardedInterstitialAdManager.instance = RewardedInterstitialAdManager()
                    }
                    RewardedInterstitialAdManager.instance?.loadAd(screen)
                }
            }
            else -> {
                val message = (p1 as PurchaseResult).message
                // Full match, so only PURCHASED_SUCCESSFULLY passes and "Already Purchased" leaves
                // the screen unchanged.
                if (Pattern.compile("Successfully Purchased").matcher(message).matches()) {
                    screen.binding.rateButton.visibility = View.GONE
                    screen.binding.retryButton.visibility = View.GONE
                    screen.binding.adsLayout.visibility = View.GONE
                    screen.binding.premiumMessage.visibility = View.VISIBLE
                    screen.loadPreviewImage()
                    // The flag is set after the first show, so later purchases skip the dialog.
                    if (!AppPreferences.isPurchaseDialogShown()) {
                        screen.purchaseDialog.value.show(screen.supportFragmentManager, screen.purchaseDialog.value.tag)
                        AppPreferences.setPurchaseDialogShown(true)
                    }
                }
            }
        }
    }

    private fun showAdError() {
        val msg = screen.getString(R.string.speech_to_text_ended_due_to_an_error)
        try {
            screen.runOnUiThread(ToastRunnable(screen, msg, Toast.LENGTH_LONG))
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
