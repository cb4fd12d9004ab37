/*
 * Handles the saved-result screen's buttons, one instance per button chosen by action: 0 is back,
 * 1 opens the premium screen, 2 is save, 3 is share, and any other value shows whichever ad is
 * available. Every branch first logs an analytics event. Save and share treat premium users and
 * screens with useRewardedAd set as unlocked and use FaceImageProcessor.savedUri. Locked users get
 * an unlock dialog for save, or the outputUri for share. The dialog and ad choices hand off to
 * SavedScreenDialogListener, SwapScreenCallback and TaskDispatcher.
 */
package app.galberio.ui

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast

import androidx.appcompat.app.AlertDialog

import com.google.android.gms.ads.rewarded.RewardedAd
import com.google.android.material.card.MaterialCardView
import com.obvovex.face.swap.activities.swap.GalbeRioSavedScreen

import app.activity.AppActions
import app.activity.FaceImageProcessor
import ads.AdCallbackDispatcher
import ads.InterstitialAdManager
import ads.RewardedInterstitialAdManager
import ads.RewardedAdHolder
import com.obvovex.face.swap.R
import app.filter.DialogDismissClickListener
import app.measurement.AppPreferences

import kotlin.jvm.internal.Ref

class SavedScreenClickListener(val screen: GalbeRioSavedScreen, val action: Int) : View.OnClickListener {

    override fun onClick(view: View) {
        when (action) {
            0 -> {
                AppActions.logAnalyticsEvent(screen, "swap_saved_screen", "swap_saved_screen_back_btn_clicked")
                if (InterstitialAdManager.instance == null) {
                    InterstitialAdManager.instance = InterstitialAdManager()
                }
                val companion = InterstitialAdManager.instance!!
                companion.showInterstitial(screen, SwapScreenCallback(screen, 8), AppPreferences.isPremium())
            }
            1 -> {
                AppActions.logAnalyticsEvent(screen, "swap_saved_screen", "swap_saved_screen_pro_btn_clicked")
                // The premium screen variant comes from AppPreferences, so which screen opens
                // depends on the stored setting.
                AppActions.openPremiumScreen(screen, AppPreferences.getPremiumVariant())
            }
            2 -> {
                AppActions.logAnalyticsEvent(screen, "swap_saved_screen", "swap_saved_screen_save_btn_clicked")
                // Premium or a rewarded unlock saves the plain image.
                if (AppPreferences.isPremium() || screen.useRewardedAd) {
                    val saveUri = FaceImageProcessor.savedUri
                    if (saveUri != null) {
                        // Nothing happens when savedUri is null, and the early return still skips
                        // the unlock dialog.
                        FaceImageProcessor.swapFace(saveUri, screen, SwapScreenCallback(screen, 4))
                    }
                    return
                }
                // holds the dialog so the button listeners can dismiss it
                val dialog = Ref.ObjectRef<Any?>()
                try {
                    val builder = AlertDialog.Builder(screen)
                    val inflater = LayoutInflater.from(screen)
                    val dialogView: View? = inflater.inflate(R.layout.custom_dialog_unlock_save, null)
                    if (dialogView?.parent != null) {
                        (dialogView.parent as ViewGroup).removeAllViews()
                    }
                    val cancelView: View? = dialogView?.findViewById<MaterialCardView>(R.id.swapDialogCancel)
                    // Both unlock cards share the same Ref. The interstitial card uses dialog
                    // action 0 and the rewarded card uses action 1, and each dismisses the dialog
                    // before showing its ad.
                    val interstitialCard: MaterialCardView? = dialogView?.findViewById(R.id.swapUnlockInterstitial)
                    val rewardedCard: View? = dialogView?.findViewById<MaterialCardView>(R.id.swapUnlockRewarded)
                    interstitialCard?.setOnClickListener(SavedScreenDialogListener(dialog, screen, 0))
                    rewardedCard?.setOnClickListener(SavedScreenDialogListener(dialog, screen, 1))
                    cancelView?.setOnClickListener(DialogDismissClickListener(10, dialog))
                    builder.setView(dialogView)
                    val created = builder.create()
                    // Stored after the listeners are attached; they read it only on click, when it
                    // is already set.
                    dialog.element = created
                    // Only the cancel card or the two unlock cards can close the dialog, since
                    // back presses and outside taps are disabled.
                    created.setCancelable(false)
                    (dialog.element as AlertDialog).setCanceledOnTouchOutside(false)
                    if ((dialog.element as AlertDialog).window != null) {
                        val window = (dialog.element as AlertDialog).window
                        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                    }
                    (dialog.element as AlertDialog).show()
                } catch (e: Exception) {
                    // A failure while building or showing the dialog becomes a short toast with
                    // the exception text.
                    Toast.makeText(screen, e.toString(), Toast.LENGTH_SHORT).show()
                }
            }
            3 -> {
                AppActions.logAnalyticsEvent(screen, "swap_saved_screen", "swap_saved_screen_share_btn_clicked")
                // Unlocked users share savedUri and locked users share outputUri, with no fallback
                // between them. A premium user whose savedUri is null shares nothing, even when
                // outputUri is set.
                if (AppPreferences.isPremium() || screen.useRewardedAd) {
                    val saveUri = FaceImageProcessor.savedUri
                    if (saveUri != null) {
                        AppActions.shareGalbeRio(screen, saveUri)
                    }
                    return
                }
                val outputUri = FaceImageProcessor.outputUri
                if (outputUri != null) {
                    AppActions.shareGalbeRio(screen, outputUri)
                }
            }
            else -> {
                AppActions.logAnalyticsEvent(screen, "swap_saved_screen", "swap_saved_screen_remove_watermark_btn_clicked")
                // Fallback order: a rewarded ad if one is loaded, then the rewarded interstitial if
                // its ad is loaded, then the interstitial manager.
                val rewardedAd: RewardedAd? = RewardedAdHolder.rewardedAd
                if (rewardedAd != null) {
                    val nextAction = SwapScreenCallback(screen, 5)
                    // The empty lambda is the reward listener, so earning the reward triggers
                    // nothing directly. Follow-up work goes through the full-screen callback set
                    // next, which wraps SwapScreenCallback action 5.
                    rewardedAd.show(screen) {}
                    // Re-reads the holder rather than using rewardedAd; the !! requires the holder
                    // to still be non-null at this point.
                    val rewardedAd2: RewardedAd = RewardedAdHolder.rewardedAd!!
                    rewardedAd2.setFullScreenContentCallback(AdCallbackDispatcher(nextAction))
                } else if (RewardedInterstitialAdManager.rewardedInterstitialAd != null) {
                    if (RewardedInterstitialAdManager.instance == null) {
                        RewardedInterstitialAdManager.instance = RewardedInterstitialAdManager()
                    }
                    val rewardedInterstitialManager = RewardedInterstitialAdManager.instance
                    // Both rewarded paths end in SwapScreenCallback action 5. The interstitial
                    // fallback below uses TaskDispatcher action 0, the same target as the dialog's
                    // interstitial choice.
                    rewardedInterstitialManager?.showAd(screen, SwapScreenCallback(screen, 5))
                } else {
                    if (InterstitialAdManager.instance == null) {
                        InterstitialAdManager.instance = InterstitialAdManager()
                    }
                    val interstitialManager = InterstitialAdManager.instance!!
                    interstitialManager.showInterstitial(screen, TaskDispatcher(0, screen), AppPreferences.isPremium())
                }
            }
        }
    }
}
