/*
 * Shows device photos in a three-column grid and returns a cropped image to its caller. The
 * adapter and click listeners are wired on the main thread first, and then MediaLoader runs on an
 * IO coroutine. A UCrop result comes back through onActivityResult. On success it puts the cropped
 * Uri string under "parse_str_value", sets RESULT_OK and finishes. The native ad is skipped only
 * when sharedState is non-null and the user is premium.
 */
package com.obvovex.face.swap.activities

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.recyclerview.widget.GridLayoutManager
import app.adapter.GalleryAdapter
import app.callbacks.LiveDataObserver
import app.filter.DialogButtonListener
import app.filter.GalleryBindingProvider
import app.filter.GalleryEventHandler
import app.filter.MediaLoader
import app.listeners.ClickDispatcher
import app.fragments.ListFragment
import app.measurement.AppPreferences
import app.billing.EnhancerLiveState
import app.activity.LocalizedActivity
import app.activity.AppActions
import ads.NativeAdHelper
import com.obvovex.face.swap.R
import com.yalantis.ucrop.UCrop
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import databinding.GalleryScreenBinding

class GalleryPhotosScreen : LocalizedActivity() {
    val binding by lazy {
        GalleryBindingProvider(this, 0).invoke() as GalleryScreenBinding
    }

    val purchaseDialog = lazy { GalleryBindingProvider(this, 2).invoke() as ListFragment }
    lateinit var photoAdapter: GalleryAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)

        binding.apply {

            backButton.setOnClickListener(ClickDispatcher(5, this@GalleryPhotosScreen))
            actionButton.setOnClickListener(DialogButtonListener(0, this@GalleryPhotosScreen, this))

            titleText.setOnClickListener(ClickDispatcher(6, this))
            titleText.isSelected = true

            photoRecycler.layoutManager = GridLayoutManager(photoRecycler.context, 3)
            photoAdapter = GalleryAdapter(this@GalleryPhotosScreen,
                GalleryEventHandler(this@GalleryPhotosScreen, 1))
            photoRecycler.adapter = photoAdapter


        }


        // Dispatchers.IO keeps MediaLoader.load off the main thread while the grid and ad setup
        // continue.
        CoroutineScope(Dispatchers.IO).launch {
            MediaLoader(this@GalleryPhotosScreen).load()
        }

        val hasPurchaseKey = sharedState != null
        if (hasPurchaseKey && AppPreferences.isPremium()) {
            binding.nativeAdLayout.root.visibility = View.GONE
        } else {
            NativeAdHelper.loadNativeAd(
                this@GalleryPhotosScreen,
                binding.nativeAdLayout.shimmerLayout,
                binding.nativeAdLayout.nativeAdView,
                getString(R.string.main_native),
            )
        }

        EnhancerLiveState.state.observe(this, LiveDataObserver(GalleryEventHandler(this, 0), 3))
        AppActions.logAnalyticsEvent(this@GalleryPhotosScreen,"select_photo_screen",
            "selected_photo_launched")
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Only a successful result with UCrop's request code is handled here. Example: RESULT_OK
        // with REQUEST_CROP and a non-null output sets the result and finishes. A null output
        // shows the cropping_failed toast and still finishes with no result set, so the caller
        // receives Android's default RESULT_CANCELED.
        if (resultCode == RESULT_OK && requestCode == UCrop.REQUEST_CROP) {
            val resultUri = UCrop.getOutput(data!!)
            if (resultUri != null) {
                val resultIntent = Intent()
                resultIntent.putExtra("parse_str_value", resultUri.toString())
                setResult(RESULT_OK, resultIntent)

            } else {

                Toast.makeText(this,getString(R.string.cropping_failed), Toast.LENGTH_SHORT).show()
            }
            finish()
        } else if (resultCode == UCrop.RESULT_ERROR) {
            UCrop.getError(data!!)

            Toast.makeText(this,getString(R.string.cropping_error), Toast.LENGTH_SHORT).show()
        }
    }

    companion object {
        const val DEFAULT_SPAN = 0
    }
}
