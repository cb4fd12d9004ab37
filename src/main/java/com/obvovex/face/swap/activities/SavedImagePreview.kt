/*
 * Shows a saved image whose path comes from the "saved_img" extra, loading it through Glide with
 * both caches turned off. The back, premium and share buttons all use SavedImageClickListener,
 * differing only in the integer argument. Premium state decides the layout: premium users get the
 * premium view with no ad or premium button. Other users get a banner only when the active network
 * has internet over Wi-Fi or cellular and AppPreferences allows banners. After that, an
 * EnhancerLiveState observer is attached and a launch event is logged.
 */
package com.obvovex.face.swap.activities

import com.bumptech.glide.load.engine.DiskCacheStrategy
import android.graphics.drawable.Drawable
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Bundle
import android.view.View
import app.activity.AppActions
import app.activity.LocalizedActivity
import app.billing.EnhancerLiveState
import app.pelmera.ui.ScreenImageTarget
import app.callbacks.LiveDataObserver
import app.callbacks.MultiLambda
import app.filter.PreviewLayoutProvider
import app.filter.SavedImageClickListener
import app.fragments.ListFragment
import app.measurement.AppPreferences
import ads.BannerAdHelper
import com.bumptech.glide.Glide
import com.obvovex.face.swap.R
import databinding.PreviewBinding

/**
 * Preview of a previously saved image, with a banner ad for non-premium users.
 */
class SavedImagePreview : LocalizedActivity() {

    // ─────────────────────── view binding ─────────────────────────────────

    val purchaseDialog by lazy { PreviewLayoutProvider(this, 2)() as ListFragment }
    /**
     * The initializer runs once, on the first read through binding, and that getter casts the
     * result, so a provider result that is not a PreviewBinding throws ClassCastException there.
     */
    val bindingLazy by lazy(PreviewLayoutProvider(this, 0))

    val binding: PreviewBinding get() = bindingLazy as PreviewBinding

    // ─────────────────────── lifecycle ────────────────────────────────────

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // This first read of binding runs the lazy initializer, so the content view and every
        // later view access share one binding instance.
        setContentView(binding.root)

        // getStringExtra returns null when the launching intent carries no "saved_img" extra.
        savedImagePath = intent.getStringExtra("saved_img")

        // Load the saved image
        val requestManager = Glide.with(this)
        // With the memory cache skipped and DiskCacheStrategy.NONE, each open decodes the file
        // again, so a file rewritten at the same path is never shown from cache; override caps the
        // decoded size at 1080 by 1080 pixels.
        val request = requestManager.asDrawable()
            .load(savedImagePath)
            .skipMemoryCache(true)
            .override(1080, 1080)
            .diskCacheStrategy(DiskCacheStrategy.NONE)
        request.into(ScreenImageTarget(this, 2))

        binding.btnBack.setOnClickListener(SavedImageClickListener(this, 0))
        binding.btnPremium.setOnClickListener(SavedImageClickListener(this, 1))
        binding.btnShare.setOnClickListener(SavedImageClickListener(this, 2))

        // Ad logic: Skip entirely for premium users
        if (sharedState != null && AppPreferences.isPremium()) {
            binding.adContainer.setVisibility(View.GONE)
            binding.btnPremium.setVisibility(View.GONE)
            binding.premiumView.setVisibility(View.VISIBLE)
        } else {
            binding.premiumView.setVisibility(View.GONE)
            // Only attempt ad loading if device is online
            val cm = getSystemService(CONNECTIVITY_SERVICE) as ConnectivityManager
            val activeNetwork = cm.activeNetwork
            val capabilities = activeNetwork?.let { cm.getNetworkCapabilities(it) }
            val isOnline = capabilities?.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) == true &&
                    (capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) ||
                            capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR))

            if (!isOnline) {
                // Skip ad load, hide banner
                binding.adContainer.setVisibility(View.GONE)
            } else {
                // Banner ad for free users
                if (sharedState != null && !AppPreferences.isPremium() &&
                    sharedState != null && AppPreferences.isBannerEnabled()
                ) {
                    // The banner goes into the nested bannerLayout container, with adPlaceholder
                    // passed alongside; the trailing lambda is empty, so nothing here reacts to
                    // the load result.
                    BannerAdHelper().loadBanner(
                        this,
                        binding.bannerLayout.adContainer,
                        binding.adPlaceholder,
                        getString(R.string.banner_ad_unit)
                    ) {}
                } else {
                    // Reached when sharedState is null or AppPreferences reports banners disabled.
                    binding.adContainer.setVisibility(View.GONE)
                }
            }
        }

        // LiveData delivers updates only while this activity is at least started and drops the
        // observer when it is destroyed.
        EnhancerLiveState.state.observe(this, LiveDataObserver(MultiLambda(5, this), 6))

        AppActions.logAnalyticsEvent(this, "saved_img_preview", "saved_img_preview_launched")
    }

    // ─────────────────────── field ────────────────────────────────────────

    var savedImagePath: String? = null

    companion object {
        const val stableFlag = 0
    }
}
