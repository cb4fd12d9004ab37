package com.obvovex.face.swap.activities.swap

import android.os.Bundle
import android.view.View
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import ads.NativeAdHelper
import app.activity.AppActions
import app.activity.AppConstants
import app.activity.ImageLoadLauncher
import app.activity.LocalizedActivity
import app.adapter.EnhancerGalleryAdapter
import app.billing.EnhancerLiveState
import app.callbacks.LiveDataObserver
import app.galberio.ui.CollectFlowCoroutine
import app.galberio.ui.GalleryCallback
import app.galberio.ui.GalleryLambda
import app.measurement.AppPreferences
import com.obvovex.face.swap.R
import databinding.GalbeRioGalleryBinding
import java.io.File
import kotlinx.coroutines.launch

/**
 * The saved face swaps (filesDir/ai_face_swap, listed in AppConstants.images): tap opens one,
 * the menu deletes it, an empty folder shows the empty state.
 */
class GalbeRioGallery : LocalizedActivity() {
    val binding: GalbeRioGalleryBinding by lazy { GalleryLambda(this, 0)() as GalbeRioGalleryBinding }
    val purchaseDialog = lazy(GalleryLambda(this, 2))
    var adapter: EnhancerGalleryAdapter? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)

        binding.recyclerView.layoutManager = GridLayoutManager(this, 2)
        adapter = EnhancerGalleryAdapter(
            this,
            AppConstants.images as ArrayList<Any>,
            GalleryCallback(this, 0),
            GalleryCallback(this, 1)
        )
        binding.recyclerView.adapter = adapter
        // This first pass shows whatever the list already holds, before the folder scan finishes.
        reloadImages()

        binding.backButton.setOnClickListener { finish() }
        binding.upgradeAnimation.setOnClickListener {
            AppActions.openPremiumScreen(this, AppPreferences.getPremiumVariant())
        }

        // The folder is scanned again on opening; a delete emits on cacheEvents, which reloads the list.
        lifecycleScope.launch {
            ImageLoadLauncher(this@GalbeRioGallery).load()
            // lifecycleScope resumes on the main thread, so the list and views are updated there
            // after the scan.
            reloadImages()
        }
        lifecycleScope.launch { CollectFlowCoroutine.collectFlow(this@GalbeRioGallery) }

        // Premium hides the pro button and the ad include. Otherwise the native ad loads.
        if (AppPreferences.isPremium()) {
            AppActions.hide(binding.upgradeAnimation)
            AppActions.hide(binding.include.root)
            binding.premiumAnimation.visibility = View.VISIBLE
        } else {
            NativeAdHelper.loadNativeAd(
                this,
                binding.include.shimmerLayout,
                binding.include.nativeAdView,
                getString(R.string.main_native)
            )
        }

        EnhancerLiveState.state.observe(this, LiveDataObserver(GalleryCallback(this, 2), 12))
        AppActions.logAnalyticsEvent(this, "swap_gallery", "swap_gallery_launched")
    }

    /**
     * Drops the entries whose file is gone and shows the list, or the empty state when none is left.
     */
    fun reloadImages() {
        AppConstants.images.removeAll { !File(it.imgPath ?: "").exists() }
        // Entries are removed in bulk, so the whole list is redrawn rather than individual rows.
        adapter?.notifyDataSetChanged()
        if (AppConstants.images.isEmpty()) {
            binding.recyclerView.visibility = View.GONE
            binding.emptyText.visibility = View.VISIBLE
        } else {
            binding.recyclerView.visibility = View.VISIBLE
            binding.emptyText.visibility = View.GONE
        }
    }

    companion object {
        const val defaultCode = 0
    }
}
