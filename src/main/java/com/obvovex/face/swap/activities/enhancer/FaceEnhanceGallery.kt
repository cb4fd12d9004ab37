/*
 * Lists enhanced images from AppConstants.galleryImages in a two-column grid, with buttons to
 * create a new image or select one. onCreate builds the adapter and starts a coroutine in
 * lifecycleScope. It switches between the grid and an error text by whether the list is empty,
 * then shows either the premium notice or a native ad. An observer on EnhancerLiveState.state is
 * bound to this activity's lifecycle.
 */
package com.obvovex.face.swap.activities.enhancer

import android.os.Bundle
import android.view.View
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import ads.NativeAdViewHelper
import app.activity.AppActions
import app.activity.AppConstants
import app.activity.LocalizedActivity
import app.fragments.ListFragment
import app.adapter.EnhancerGalleryAdapter
import app.billing.EnhancerLiveState
import app.callbacks.LiveDataObserver
import app.enhancer.ui.GalleryBindingFactory
import app.enhancer.ui.GalleryButtonListener
import app.enhancer.ui.GalleryItemActions
import app.enhancer.ui.CacheEventCollector
import app.measurement.AppPreferences
import kotlinx.coroutines.launch
import databinding.FaceEnhanceGalleryBinding
import com.obvovex.face.swap.R

class FaceEnhanceGallery : LocalizedActivity() {
    val binding: FaceEnhanceGalleryBinding by lazy { GalleryBindingFactory(this, 0)() as FaceEnhanceGalleryBinding }
    /**
     * A Lazy object, not a delegate; read it with .value, which builds the dialog on first use.
     */
    val purchaseDialog = lazy { GalleryBindingFactory(this, 2)() as ListFragment }
    var imageAdapter: EnhancerGalleryAdapter? = null

    companion object{
        const val DEFAULT_INDEX = 0
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.getRoot())

        // Any exception while building the adapter is swallowed, which leaves imageAdapter null
        // and the grid without items.
        try {
            binding.recyclerView.setLayoutManager(GridLayoutManager(this, 2))
            imageAdapter = EnhancerGalleryAdapter(
                this,
                AppConstants.galleryImages,
                GalleryItemActions(this, 0),
                GalleryItemActions(this, 1)
            )
            binding.recyclerView.setAdapter(imageAdapter)
            binding.recyclerView.setHasFixedSize(false)

        } catch (_: java.lang.Exception) {
        }

        // The coroutine is cancelled with the activity's lifecycle, so CacheEventCollector does
        // not run past the screen's destruction.
        lifecycleScope.launch(block = CacheEventCollector(this@FaceEnhanceGallery, null))

        // Empty check
        if (AppConstants.galleryImages.isEmpty()) {
            // The list is checked once at creation; if it fills or empties later, these
            // visibilities are not switched here.
            AppActions.hide(binding.recyclerView)
            binding.tvError.visibility = View.VISIBLE
        } else {
            binding.recyclerView.visibility = View.VISIBLE
            AppActions.hide(binding.tvError)
        }

        binding.createNew.setOnClickListener(GalleryButtonListener(this, 0))
        binding.selectImage.setOnClickListener(GalleryButtonListener(this, 1))

        if (sharedState != null && AppPreferences.isPremium()) {
            AppActions.hide(binding.selectImage)
            AppActions.hide(binding.adsInclude.getRoot())
            binding.premiumMessage.setVisibility(View.VISIBLE)
        } else {
            binding.premiumMessage.setVisibility(View.GONE)

            NativeAdViewHelper.loadNativeAd(
                this@FaceEnhanceGallery,
                binding.adsInclude.shimmerLayout,
                binding.adsInclude.nativeAdView,
                getString(R.string.native_ad_unit)
            )
        }

        EnhancerLiveState.state.observe(
            this@FaceEnhanceGallery,
            LiveDataObserver(GalleryItemActions(this, 2), 12)
        )

        AppActions.logAnalyticsEvent(
            this, "enhancer_gallery", "enhancer_gallery_launched"
        )
    }
}
