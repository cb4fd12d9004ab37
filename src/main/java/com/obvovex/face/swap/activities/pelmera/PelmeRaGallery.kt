/*
 * Lists background-removal images from AppConstants.galleryItems in a two-column grid, giving
 * EnhancerGalleryAdapter two GalleryClickHandler instances as item callbacks. Any exception during
 * list setup is swallowed, leaving galleryAdapter null. A coroutine running GalleryEventCollector
 * is started in lifecycleScope. Whether the list or the empty view shows is decided from
 * galleryItems once, in onCreate. Premium users get the premium view without the premium button or
 * native ad, and others get a native ad; EnhancerLiveState updates are observed for the activity's
 * lifetime.
 */
package com.obvovex.face.swap.activities.pelmera

import android.os.Bundle
import android.view.View
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import app.activity.AppActions
import app.activity.AppConstants
import app.activity.LocalizedActivity
import app.fragments.ListFragment
import app.adapter.EnhancerGalleryAdapter
import app.pelmera.ui.GalleryButtonListener
import app.pelmera.ui.GalleryClickHandler
import app.pelmera.ui.GalleryEventCollector
import app.pelmera.ui.GalleryViewBinder
import app.billing.EnhancerLiveState
import app.callbacks.LiveDataObserver
import app.measurement.AppPreferences
import com.obvovex.face.swap.R
import databinding.GalleryLayoutBinding
import kotlinx.coroutines.launch

/**
 * Gallery screen for background-removal images.
 */
class PelmeRaGallery : LocalizedActivity() {

    companion object {
        const val DEFAULT_FLAG = 0
    }

    /**
     * Null until onCreate sets it, and it stays null if the list setup throws.
     */
    var galleryAdapter: EnhancerGalleryAdapter? = null

    // ── view binding ──────────────────────────────────────────────────────────
    val bindingLazy by lazy(GalleryViewBinder(this, 0))
    /**
     * Unlike bindingLazy this is a Lazy object, not a delegate, so callers read
     * purchaseDialog.value; the ListFragment cast happens on that first read.
     */
    val purchaseDialog = lazy { GalleryViewBinder(this, 2)() as ListFragment }

    val binding: GalleryLayoutBinding get() = bindingLazy as GalleryLayoutBinding

    // ──────────────────────────────────────────────────────────────────────────
    // lifecycle
    // ──────────────────────────────────────────────────────────────────────────

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)

        // Gallery RecyclerView
        try {
            // Two columns per row.
            binding.recyclerView.setLayoutManager(GridLayoutManager(this, 2))
            galleryAdapter = EnhancerGalleryAdapter(
                this,
                AppConstants.galleryItems,
                GalleryClickHandler(this, 0),
                GalleryClickHandler(this, 1),
            )
            binding.recyclerView.setAdapter(galleryAdapter)
            // false means the RecyclerView does not assume a fixed size when its contents change.
            binding.recyclerView.setHasFixedSize(false)
        } catch (e: Exception) {
        }

        // The collector runs until the activity is destroyed, when lifecycleScope cancels it.
        lifecycleScope.launch(block = GalleryEventCollector(this, null))

        binding.btnBack.setOnClickListener(GalleryButtonListener(this, 0))

        // Empty state
        if (AppConstants.galleryItems.isEmpty()) {
            // The check reads the same list handed to the adapter, but only here, so this choice
            // is not repeated by this code when the list changes later.
            AppActions.hide(binding.recyclerView)
            binding.emptyView.setVisibility(View.VISIBLE)
        } else {
            binding.recyclerView.setVisibility(View.VISIBLE)
            AppActions.hide(binding.emptyView)
        }

        binding.btnPremium.setOnClickListener(GalleryButtonListener(this, 1))

        // Native ad (free users only)
        if (sharedState != null && AppPreferences.isPremium()) {
            // Premium users never see the premium button or the native ad.
            AppActions.hide(binding.btnPremium)
            AppActions.hide(binding.nativeAdLayout.root)
            binding.premiumView.setVisibility(View.VISIBLE)
        } else {
            binding.premiumView.setVisibility(View.GONE)
            // Free users get the shimmer placeholder and the ad view for the native ad unit.
            ads.NativeAdViewHelper.loadNativeAd(
                this,
                binding.nativeAdLayout.shimmerLayout,
                binding.nativeAdLayout.nativeAdView,
                getString(R.string.native_ad_unit)
            )
        }

        // Observe subscription updates
        EnhancerLiveState.state.observe(this, LiveDataObserver(GalleryClickHandler(this, 2), 8))

        AppActions.logAnalyticsEvent(this, "bg_removal_gallery", "bg_removal_gallery_launched")
    }
}
