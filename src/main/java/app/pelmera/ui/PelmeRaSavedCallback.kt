/*
 * Routes PelmeRaSavedScreen's asynchronous results to UI updates, chosen by kind. Most kinds take
 * a Boolean success flag, post toasts through ToastRunnable on the UI thread and start the Lottie
 * animation on success. Kind 2 chains a background removal back into a kind 1 instance, kind 5
 * unlocks the screen after a reward, kind 6 loads a rewarded interstitial, and any kind above 6
 * handles a PurchaseResult. The class serves both as a one-argument Kotlin function and as a
 * ResultCallback, whose onResult feeds the same invoke.
 */
package app.pelmera.ui

import ads.RewardedInterstitialAdManager
import ads.ResultCallback
import com.google.android.gms.ads.rewarded.RewardItem
import android.view.View
import android.widget.Toast
import app.activity.FaceImageProcessor
import app.activity.ToastRunnable
import app.billing.PurchaseResult
import app.measurement.AppPreferences
import com.obvovex.face.swap.R
import com.obvovex.face.swap.activities.pelmera.PelmeRaSavedScreen
import java.util.regex.Pattern
import kotlin.jvm.internal.Lambda

/**
 * Callbacks used by <code>PelmeRaSavedScreen</code>; kind selects the action.
 */
class PelmeRaSavedCallback(
    val screen: PelmeRaSavedScreen,
    val kind: Int
) : Lambda<Unit>(1), Function1<Any?, Unit>, ResultCallback {

    /** After the rewarded interstitial of SavedScreenClickListener: the same as after a rewarded ad. */
    override fun onResult(value: Boolean) = invoke(value)

    /**
     * There is no reaction to the reward itself; only the Boolean passed to onResult drives the
     * screen.
     */
    override fun onUserEarnedReward(rewardItem: RewardItem) {
    }

    /**
     * p1 is cast to Boolean for kinds 0 to 6 and to PurchaseResult for the rest, so a wrong
     * argument type throws ClassCastException.
     */
    override fun invoke(p1: Any?) {
        when (kind) {
            // Kinds 0, 1, 3 and 4 behave the same: a short success toast is posted and the Lottie
            // animation starts, or on false a failure toast alone.
            0 -> {
                val it = p1 as Boolean
                val message = screen.getString(if (it) R.string.image_saved_successfully else R.string.something_went_wrong_please_try_again)
                // A failure to post the toast is only printed, so the Lottie step below still runs
                // on success.
                try {
                    screen.runOnUiThread(ToastRunnable(screen, message, Toast.LENGTH_SHORT))
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                if (it) PelmeRaSavedScreen.startLottieAnimation(screen)
            }
            1 -> {
                val it = p1 as Boolean
                val message2 = screen.getString(if (it) R.string.image_saved_successfully else R.string.something_went_wrong_please_try_again)
                try {
                    screen.runOnUiThread(ToastRunnable(screen, message2, Toast.LENGTH_SHORT))
                } catch (e2: Exception) {
                    e2.printStackTrace()
                }
                if (it) PelmeRaSavedScreen.startLottieAnimation(screen)
            }
            2 -> {
                val success = p1 as Boolean
                if (success) {
                    // With no outputUri nothing happens, even on success; otherwise the result of
                    // removeBackground arrives at a new kind 1 callback, which shows the saved
                    // toast and animation.
                    FaceImageProcessor.outputUri?.let { uri ->
                        FaceImageProcessor.removeBackground(
                            uri,
                            screen,
                            PelmeRaSavedCallback(screen, 1)
                        )
                    }
                } else {
                    val msg = screen.getString(R.string.speech_to_text_ended_due_to_an_error)
                    try {
                        screen.runOnUiThread(ToastRunnable(screen, msg, Toast.LENGTH_LONG))
                    } catch (e3: Exception) {
                        e3.printStackTrace()
                    }
                }
            }
            3 -> {
                val it = p1 as Boolean
                val message3 = screen.getString(if (it) R.string.image_saved_successfully else R.string.something_went_wrong_please_try_again)
                try {
                    screen.runOnUiThread(ToastRunnable(screen, message3, Toast.LENGTH_SHORT))
                } catch (e4: Exception) {
                    e4.printStackTrace()
                }
                if (it) PelmeRaSavedScreen.startLottieAnimation(screen)
            }
            4 -> {
                val it = p1 as Boolean
                val message4 = screen.getString(if (it) R.string.image_saved_successfully else R.string.something_went_wrong_please_try_again)
                try {
                    screen.runOnUiThread(ToastRunnable(screen, message4, Toast.LENGTH_SHORT))
                } catch (e5: Exception) {
                    e5.printStackTrace()
                }
                if (it) PelmeRaSavedScreen.startLottieAnimation(screen)
            }
            5 -> {
                val success2 = p1 as Boolean
                if (success2) {
                    // Only a true flag unlocks; a false result leaves lockView visible and shows a
                    // long error toast.
                    screen.hasRewardAccess = true
                    screen.binding.lockView.visibility = View.GONE
                    screen.loadBackground()
                } else {
                    val msg = screen.getString(R.string.speech_to_text_ended_due_to_an_error)
                    try {
                        screen.runOnUiThread(ToastRunnable(screen, msg, Toast.LENGTH_LONG))
                    } catch (e6: Exception) {
                        e6.printStackTrace()
                    }
                }
            }
            6 -> {
                if (p1 as Boolean) {
                    // The shared instance is created lazily on first use, so later kind 6 results
                    // reuse the same manager; a false flag loads nothing.
                    if (RewardedInterstitialAdManager.instance == null) {
                        RewardedInterstitialAdManager.instance = RewardedInterstitialAdManager()
                    }
                    RewardedInterstitialAdManager.instance?.loadAd(screen)
                }
            }
            else -> {
                val message = (p1 as PurchaseResult).message
                // matches() needs the whole message to equal "Successfully Purchased"; any extra
                // text, such as trailing punctuation, leaves the screen unchanged.
                if (Pattern.compile("Successfully Purchased").matcher(message).matches()) {
                    // A purchase hides the lock, the premium and watch-ad buttons and the native
                    // ad, and reveals premiumView.
                    screen.binding.lockView.visibility = View.GONE
                    screen.binding.btnPremium.visibility = View.GONE
                    screen.binding.btnWatchAd.visibility = View.GONE
                    screen.binding.nativeAdLayout.root.visibility = View.GONE
                    screen.binding.premiumView.visibility = View.VISIBLE
                    if (screen.sharedState != null) {
                        // The purchase dialog is shown only while AppPreferences says it has not
                        // been shown yet; setting the flag afterwards makes later successful
                        // purchases skip it.
                        if (!AppPreferences.isPurchaseDialogShown()) {
                            screen.purchaseDialog.value.show(
                                screen.supportFragmentManager,
                                screen.purchaseDialog.value.tag
                            )
                            if (screen.sharedState != null) {
                                AppPreferences.setPurchaseDialogShown(true)
                            }
                        }
                    }
                }
            }
        }
    }
}
