package com.obvovex.face.swap.activities.swap

import android.net.Uri
import android.os.Bundle
import android.view.View
import app.activity.AppActions
import app.activity.FaceImageProcessor
import app.activity.LocalizedActivity
import app.billing.EnhancerLiveState
import app.callbacks.LiveDataObserver
import app.galberio.ui.SavedScreenClickListener
import app.galberio.ui.ScreenViewLazyInit
import app.galberio.ui.SwapScreenCallback
import app.measurement.AppPreferences
import app.pelmera.ui.AnimationEndListener
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import databinding.FaceSwapSavedBinding

/**
 * Screen that presents the final face-swap result.
 *
 * Free users see the watermarked copy until premium or a rewarded ad unlocks the plain one; save
 * copies the plain image into the app's swap folder, share sends it through the FileProvider.
 */
class GalbeRioSavedScreen : LocalizedActivity() {

    /**
     * bindingLazy yields an untyped value; the binding getter casts it to FaceSwapSavedBinding, so
     * this initializer must produce that type or every binding access throws ClassCastException.
     */
    val bindingLazy = lazy(ScreenViewLazyInit(this, 2))
    val purchaseDialog = lazy(ScreenViewLazyInit(this, 1))
    /**
     * Each access returns the same lazily created instance, so the root attached in onCreate and
     * the views touched later are the same views.
     */
    val binding: FaceSwapSavedBinding get() = bindingLazy.value as FaceSwapSavedBinding

    /**
     * Set once a rewarded or interstitial unlock succeeded; the plain image is then shown, saved and
     * shared like a premium user's.
     */
    var useRewardedAd: Boolean = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The first binding access inflates the layout. Everything below uses the views now
        // attached to the window.
        setContentView(binding.root)
        // Restores the unlock written by onSaveInstanceState, so a recreated screen keeps it.
        useRewardedAd = savedInstanceState?.getBoolean("useRewardedAd") ?: false

        binding.toolbar.title.isSelected = true
        binding.toolbar.backButton.setOnClickListener(SavedScreenClickListener(this, 0))
        binding.toolbar.premiumButton.setOnClickListener(SavedScreenClickListener(this, 1))
        binding.saveButton.setOnClickListener(SavedScreenClickListener(this, 2))
        binding.shareButton.setOnClickListener(SavedScreenClickListener(this, 3))
        binding.rewardLock.setOnClickListener(SavedScreenClickListener(this, 4))
        binding.premiumPrompt.setOnClickListener(SavedScreenClickListener(this, 1))
        binding.homeButton.setOnClickListener { startLottieAnimation(this) }

        // Premium needs no unlock: the lock, the prompt and the premium button go, the badge shows.
        if (AppPreferences.isPremium() || useRewardedAd) {
            binding.rewardLock.visibility = View.GONE
        }
        // Only premium hides the prompt and the premium button. A free user with a rewarded unlock
        // keeps both, and only loses the lock.
        if (AppPreferences.isPremium()) {
            binding.premiumPrompt.visibility = View.GONE
            binding.toolbar.premiumButton.visibility = View.GONE
            binding.premiumBadge.visibility = View.VISIBLE
        }
        // This runs after useRewardedAd is restored, so a recreated screen picks the same image as
        // before.
        loadBackgroundImage()

        // The observer is tied to this activity's lifecycle, so it stops receiving updates once
        // the screen is destroyed.
        EnhancerLiveState.state.observe(this, LiveDataObserver(SwapScreenCallback(this, 7), 9))
        AppActions.logAnalyticsEvent(this, "swap_saved_screen", "swap_saved_screen_launched")
    }

    /**
     * Shows the plain result to premium users and after an unlock, otherwise the watermarked copy.
     */
    fun loadBackgroundImage() {
        // Because && binds tighter than ||, an unlocked user sees savedUri even without premium.
        val uri: Uri? = if (AppPreferences.isPremium() || useRewardedAd) FaceImageProcessor.savedUri else FaceImageProcessor.outputUri
        // Both caches are skipped, so the current file content at the URI is decoded each time.
        Glide.with(this)
            .load(uri)
            .skipMemoryCache(true)
            .diskCacheStrategy(DiskCacheStrategy.NONE)
            .into(binding.resultImage)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // The key must match the one read in onCreate, or the unlock is lost on recreation.
        outState.putBoolean("useRewardedAd", useRewardedAd)
    }

    companion object {
        const val defaultCode = 0

        /** After a save: the copy is in the swap folder, so the save button has done its job. */
        fun onSaveFinished(screen: GalbeRioSavedScreen) {
            // This state is not saved: a recreated screen shows the save button enabled again. The
            // 0.5 alpha only dims it; isEnabled is what blocks taps.
            screen.binding.saveButton.isEnabled = false
            screen.binding.saveButton.alpha = 0.5f
            AppActions.logAnalyticsEvent(screen, "swap_saved_screen", "swap_saved_screen_image_saved")
        }

        /** Home: plays the done animation, whose end opens MainActivity on a fresh task. */
        fun startLottieAnimation(screen: GalbeRioSavedScreen) {
            AppActions.logAnalyticsEvent(screen, "swap_saved_screen", "swap_saved_screen_home_btn_clicked")
            val animView = screen.binding.animationView
            // The view must be visible before playback, or the animation runs unseen and only its
            // end listener acts.
            animView.visibility = View.VISIBLE
            // The listener is added before playback starts so the end event cannot be missed.
            animView.addAnimatorListener(AnimationEndListener(screen, 2))
            animView.playAnimation()
        }
    }
}
