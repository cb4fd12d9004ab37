/*
 * Shows the enhanced result after saving, with share, retry, premium, home and rate buttons sent
 * through one click listener class by index. onCreate loads the preview first. It then either
 * hides ads and the free-only buttons for premium users, or starts loading a rewarded ad and a
 * native ad. loadPreviewImage chooses between the saved and the output URI from premium state and
 * the loadNative flag, and reads that flag again on each call. The companion's playIntroAnimation
 * drives the success animation from outside the instance.
 */
package com.obvovex.face.swap.activities.enhancer

import android.os.Bundle
import android.view.View
import ads.NativeAdHelper
import ads.RewardedAdCallback
import app.activity.AppActions
import app.activity.FaceImageProcessor
import app.activity.LocalizedActivity
import app.pelmera.ui.AnimationEndListener
import app.billing.EnhancerLiveState
import app.callbacks.LiveDataObserver
import app.enhancer.ui.EnhancerSaveActions
import app.enhancer.ui.PreviewLoadListener
import app.enhancer.ui.SaveScreenBindingFactory
import app.enhancer.ui.SaveScreenClickListener
import app.measurement.AppPreferences
import com.bumptech.glide.Glide
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.rewarded.RewardedAd
import com.bumptech.glide.load.engine.DiskCacheStrategy
import app.fragments.ListFragment
import databinding.EnhancerSaveBinding
import com.obvovex.face.swap.R

class EnhancerSaveScreen : LocalizedActivity() {
    val binding: EnhancerSaveBinding by lazy { SaveScreenBindingFactory(this, 0)() as EnhancerSaveBinding }
    /**
     * Held as a Lazy object rather than a delegate, so callers reach the dialog through .value,
     * and it is only built then.
     */
    val purchaseDialog = lazy { SaveScreenBindingFactory(this, 2)() as ListFragment }

    /**
     * When true, the preview loads savedUri even for users without premium.
     */
    var loadNative = false

    companion object{
        const val DEFAULT_INDEX = 0

        fun playIntroAnimation(screen: EnhancerSaveScreen) {
            // The listener is added before playAnimation, so it is already registered when the
            // animation ends.
            screen.binding.downloadSuccessGif.addAnimatorListener(
                AnimationEndListener(screen, 1)
            )
            screen.binding.downloadSuccessGif.visibility = View.VISIBLE
            screen.binding.downloadSuccessGif.playAnimation()
        }
    }


    fun loadPreviewImage() {
        if ((sharedState != null && AppPreferences.isPremium()) || loadNative) {
            // Memory and disk caching are both off, so each call decodes the current file at the
            // URI instead of a cached bitmap of an earlier one; the request asks Glide for a 1080
            // by 1080 target size.
            val request = Glide.with(this)
                .load(FaceImageProcessor.savedUri)
                .skipMemoryCache(true)
                .override(1080, 1080)
                .diskCacheStrategy(DiskCacheStrategy.NONE)
            request.into(PreviewLoadListener(this, 0))
        } else {
            val request = Glide.with(this@EnhancerSaveScreen)
                .load(FaceImageProcessor.outputUri)
                .skipMemoryCache(true)
                .override(1080, 1080)
                .diskCacheStrategy(DiskCacheStrategy.NONE)
            request.into(PreviewLoadListener(this, 1))
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.getRoot())

        loadPreviewImage()

        binding.shareButton.setOnClickListener(SaveScreenClickListener(this, 0))
        binding.retryButton.setOnClickListener(SaveScreenClickListener(this, 1))
        binding.remadPremium.setOnClickListener(SaveScreenClickListener(this, 2))
        binding.homeButton.setOnClickListener(SaveScreenClickListener(this, 3))
        binding.rateButton.setOnClickListener(SaveScreenClickListener(this, 4))

        if (sharedState != null && AppPreferences.isPremium()) {
            binding.rateButton.setVisibility(View.GONE)
            binding.retryButton.setVisibility(View.GONE)
            binding.adsLayout.setVisibility(View.GONE)
            binding.adsInclude.getRoot().setVisibility(View.GONE)
            binding.premiumMessage.setVisibility(View.VISIBLE)
        } else {
            binding.premiumMessage.setVisibility(View.GONE)

            val adActions = EnhancerSaveActions(this, 6)
            val adRequest = AdRequest.Builder().build()
            // Loading is asynchronous; the callback wraps EnhancerSaveActions index 6 and is
            // invoked by the ads SDK after onCreate has returned.
            RewardedAd.load(this, getString(R.string.rewarded_ads_unit), adRequest, RewardedAdCallback(adActions))

            NativeAdHelper.loadNativeAd(
                this@EnhancerSaveScreen,
                binding.adsInclude.shimmerLayout,
                binding.adsInclude.nativeAdView,
                getString(R.string.native_ad_unit)
            )
        }

        EnhancerLiveState.state.observe(this, LiveDataObserver(EnhancerSaveActions(this, 7), 11))

        AppActions.logAnalyticsEvent(
            this, "saved_enhancer",
            "saved_enhancer_launched"
        )
    }
}
