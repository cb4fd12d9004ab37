/*
 * Shows the saved favourite templates in a two-column staggered grid backed by the shared
 * FavouriteRepository. onCreate sets the content view, then makes sure the repository instance
 * exists before the adapter and the LiveData observer use it. Changes to the favourites and to
 * EnhancerLiveState are passed to FavouriteScreenCallbacks. Premium status is read once at
 * creation to choose between the spacer and the native ad.
 */
package com.obvovex.face.swap.activities

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import ads.NativeAdHelper
import app.activity.AppActions
import app.activity.LocalizedActivity
import app.adapter.EnhancerGalleryAdapter
import app.billing.EnhancerLiveState
import app.callbacks.LiveDataObserver
import app.favourites.FavouriteRepository
import app.filter.FavouriteBindingFactory
import app.filter.FavouriteClickListener
import app.filter.FavouriteScreenCallbacks
import app.fragments.ListFragment
import app.measurement.AppPreferences
import com.obvovex.face.swap.R
import databinding.FavouriteScreenBinding
import java.util.ArrayList

/**
 * The favourites grid: the templates stored in Room, with an empty state, back and premium buttons.
 */
class FavouriteSwapTemplates : LocalizedActivity() {

    val binding by lazy {
        FavouriteBindingFactory(this, 0).invoke() as FavouriteScreenBinding
    }
    /**
     * A plain Lazy, not a delegate, so the ListFragment is built only when purchaseDialog.value is
     * first read.
     */
    val purchaseDialog = lazy { FavouriteBindingFactory(this, 2).invoke() as ListFragment }
    var adapter: EnhancerGalleryAdapter? = null
    private var favouriteRepository: FavouriteRepository? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)

        // Creates the shared favourites repository once with this activity as context; later
        // screens reuse the same instance.
        if (FavouriteRepository.instance == null) {
            FavouriteRepository.instance = FavouriteRepository(this)
        }
        // The favouriteRepository!! calls below depend on this being non-null after the check
        // above.
        favouriteRepository = FavouriteRepository.instance

        // The adapter starts with an empty list, so the grid shows nothing until it is filled.
        val emptyList = ArrayList<Any>()
        val sAdapter = EnhancerGalleryAdapter(this, emptyList, favouriteRepository!!, FavouriteScreenCallbacks(this, 1))
        adapter = sAdapter

        binding.favouritesRecycler.layoutManager =
            StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL)
        binding.favouritesRecycler.adapter = sAdapter

        // This activity is the lifecycle owner, so LiveData stops delivering once it is destroyed.
        favouriteRepository!!.favouriteLiveData.observe(this, LiveDataObserver(FavouriteScreenCallbacks(this, 0), 0))

        binding.backButton.setOnClickListener(FavouriteClickListener(this, 0))
        binding.premiumAnimation.setOnClickListener(FavouriteClickListener(this, 1))
        // Premium changes after creation arrive through this observer; the check below only sees
        // the status at creation.
        EnhancerLiveState.state.observe(this, LiveDataObserver(FavouriteScreenCallbacks(this, 2), 0))

        // Premium hides the premium button and the ad, and shows a spacer in their place.
        if (AppPreferences.isPremium()) {
            binding.premiumSpace.visibility = View.VISIBLE
            AppActions.hide(binding.premiumAnimation)
            AppActions.hide(binding.nativeAdLayout.root)
        } else {
            binding.premiumSpace.visibility = View.GONE
            // Non-premium only: the ad uses the main_native unit and fills the shimmer and ad
            // views of the include.
            NativeAdHelper.loadNativeAd(
                this,
                binding.nativeAdLayout.shimmerLayout,
                binding.nativeAdLayout.nativeAdView,
                getString(R.string.main_native),
            )
        }
    }
}
