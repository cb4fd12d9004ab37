/*
 * Shows the background-removal result. Premium users or those with reward access see
 * FaceImageProcessor.savedUri, and everyone else sees the watermarked
 * FaceImageProcessor.outputUri. An intent with data sets savedUri and grants reward access, and
 * this must happen before loadBackground so that the first image chosen is right. Five buttons
 * share SavedScreenClickListener, differing by index. Free users also get a rewarded ad load and a
 * native ad. removeWaterMark and the EnhancerLiveState observer both go through
 * PelmeRaSavedCallback, and startLottieAnimation plays the Lottie view with an end listener
 * attached.
 */
package com.obvovex.face.swap.activities.pelmera

import com.bumptech.glide.load.engine.DiskCacheStrategy
import app.fragments.ListFragment
import ads.RewardedAdCallback
import android.os.Bundle
import android.view.View
import app.activity.AppActions
import app.activity.FaceImageProcessor
import app.activity.LocalizedActivity
import app.pelmera.ui.AnimationEndListener
import app.pelmera.ui.PelmeRaSavedCallback
import app.pelmera.ui.SavedScreenClickListener
import app.pelmera.ui.SavedScreenViewBinder
import app.pelmera.ui.ScreenImageTarget
import app.billing.EnhancerLiveState
import app.callbacks.LiveDataObserver
import app.measurement.AppPreferences
import com.bumptech.glide.Glide
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.rewarded.RewardedAd
import com.obvovex.face.swap.R
import databinding.SavedScreenLayoutBinding

/**
 * Screen showing a saved background-removal image with its action buttons.
 */
class PelmeRaSavedScreen : LocalizedActivity() {

    // ── view binding ──────────────────────────────────────────────────────────
    val bindingLazy by lazy(SavedScreenViewBinder(this, 0))
    /**
     * A Lazy object rather than a delegate: callers read purchaseDialog.value, which runs the
     * factory and the ListFragment cast once.
     */
    val purchaseDialog = lazy { SavedScreenViewBinder(this, 2)() as ListFragment }

    /**
     * The cast runs on each access; the binding itself is built once by bindingLazy.
     */
    val binding: SavedScreenLayoutBinding get() = bindingLazy as SavedScreenLayoutBinding

    // ── rewarded ad ───────────────────────────────────────────────────────────
    var hasRewardAccess = false

    // ──────────────────────────────────────────────────────────────────────────
    // lifecycle
    // ──────────────────────────────────────────────────────────────────────────

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)

        // Opened from PelmeRaGallery with the image as data: show that saved image
        intent.data?.let { FaceImageProcessor.savedUri = it; hasRewardAccess = true }

        // Load background image
        loadBackground()

        // Button handlers
        with(binding) {
            // Five buttons share one listener class, indexed 0 to 4 in the order they are listed
            // here.
            btnBack.setOnClickListener(SavedScreenClickListener(this@PelmeRaSavedScreen, 0))
            btnWatchAd.setOnClickListener(SavedScreenClickListener(this@PelmeRaSavedScreen, 1))
            btnSave.setOnClickListener(SavedScreenClickListener(this@PelmeRaSavedScreen, 2))
            btnShare.setOnClickListener(SavedScreenClickListener(this@PelmeRaSavedScreen, 3))
            btnPremium.setOnClickListener(SavedScreenClickListener(this@PelmeRaSavedScreen, 4))
        }

        // Ad / subscription state
        setupAdState()

        // Observe subscription
        EnhancerLiveState.state.observe(
            this,
            LiveDataObserver(PelmeRaSavedCallback(this, 7), 9)
        )

        AppActions.logAnalyticsEvent(this, "saved_bg_removal", "saved_bg_removal_launched")
    }

    // ──────────────────────────────────────────────────────────────────────────
    // helpers
    // ──────────────────────────────────────────────────────────────────────────

    fun loadBackground() {
        // && binds tighter than ||, so this means (sharedState != null && isPremium) ||
        // hasRewardAccess. For example, reward access with sharedState null still loads savedUri.
        if (sharedState != null && AppPreferences.isPremium() || hasRewardAccess) {
            // Both caches are off so a file rewritten under the same URI is decoded again, not
            // served from cache.
            val request = Glide.with(this)
                .load(FaceImageProcessor.savedUri)
                .skipMemoryCache(true)
                .diskCacheStrategy(DiskCacheStrategy.NONE)
            request.into(ScreenImageTarget(this, 0))
        } else {
            // Without premium or reward access, the watermarked copy saved by GeneratePelmeRa is
            // shown.
            val request = Glide.with(this)
                .load(FaceImageProcessor.outputUri)
                .skipMemoryCache(true)
                .diskCacheStrategy(DiskCacheStrategy.NONE)
            request.into(ScreenImageTarget(this, 1))
        }
    }

    /** Removing the watermark after an interstitial: the same unlock as a finished rewarded ad. */
    fun removeWaterMark() = PelmeRaSavedCallback(this, 5)(true)

    private fun setupAdState() {
        // Premium hides every unlock path (premium button, watch-ad button, lock view) along with
        // the native ad.
        if (sharedState != null && AppPreferences.isPremium()) {
            binding.btnPremium.setVisibility(View.GONE)
            binding.btnWatchAd.setVisibility(View.GONE)
            binding.lockView.setVisibility(View.GONE)
            binding.nativeAdLayout.root.setVisibility(View.GONE)
            binding.premiumView.setVisibility(View.VISIBLE)
        } else {
            binding.premiumView.setVisibility(View.GONE)

            // Rewarded ad
            val rewardedCallback = PelmeRaSavedCallback(this, 6)
            // A default request with no extra targeting.
            val adRequest = AdRequest.Builder().build()
            // RewardedAd.load is asynchronous: the outcome reaches RewardedAdCallback, which wraps
            // PelmeRaSavedCallback(this, 6), after onCreate has returned.
            RewardedAd.load(
                this,
                getString(R.string.rewarded_ads_unit),
                adRequest,
                RewardedAdCallback(rewardedCallback)
            )

            // Native banner
            ads.NativeAdHelper.loadNativeAd(
                this,
                binding.nativeAdLayout.shimmerLayout,
                binding.nativeAdLayout.nativeAdView,
                getString(R.string.native_ad_unit)
            )
        }
    }

    // ──────────────────────────────────────────────────────────────────────────
    // static helpers
    // ──────────────────────────────────────────────────────────────────────────

    companion object {
        /** Attaches the end listener to the Lottie view and plays it. */
        fun startLottieAnimation(screen: PelmeRaSavedScreen) {
            // Reads the view through the screen's binding, so this works only after that screen's
            // onCreate has built it.
            val animView = screen.binding.lottieView
            val listener = AnimationEndListener(screen, 0)
            // Each call adds one more listener to the same view.
            animView.addAnimatorListener(listener)
            // Made visible before playAnimation so the first frame is shown.
            animView.visibility = View.VISIBLE
            screen.binding.lottieView.playAnimation()
        }
    }
}
