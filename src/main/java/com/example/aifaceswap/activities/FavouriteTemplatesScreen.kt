/*
 * Shows the user's favourite templates in a two-column vertical staggered grid. It takes the
 * process-wide FavouritesManager, creating it with this activity if none exists yet. It builds the
 * adapter over an initially empty list and observes the manager's favourites LiveData with this
 * activity as lifecycle owner. The back button finishes the screen through a debounced handler.
 * onResume keeps the premium animation visible.
 */
package com.example.aifaceswap.activities

import android.net.ConnectivityManager
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.example.aifaceswap.AiImageApplication
import d2.FavouriteClickHandler
import d2.FavouriteLayout
import d2.GridItemClickListener
import d2.LiveDataObserver
import e2.FavouritesAdapter
import f2.Analytics
import f2.AppSession
import f2.NetworkDialogHelper
import h2.BaseBindingActivity
import n2.DebouncedClickListener
import r2.FavouriteBinding
import y2.TemplateRepository
import v5.AnimationUtils2
import i2.FadeAnimator
import g2.FavouritesManager
import java.util.ArrayList

class FavouriteTemplatesScreen : BaseBindingActivity<FavouriteBinding>(FavouriteLayout) {

    private var favouritesManager: FavouritesManager? = null
    private var templateRepository: TemplateRepository? = null
    private var favouritesAdapter: FavouritesAdapter? = null

    override fun onBackAction() {
        finish()
    }

    override fun initViews(bundle: Bundle?) {

        // The singleton is created only when absent. A later screen therefore reuses the manager
        // built by whichever activity got here first.
        if (FavouritesManager.instance == null) {
            FavouritesManager.instance = FavouritesManager(this)
        }
        favouritesManager = FavouritesManager.instance
        // There is no try/catch here. If the lazy value is not a TemplateRepository, the cast
        // throws and screen setup fails.
        templateRepository = ((application as AiImageApplication).lazyHolder.value as TemplateRepository)

        binding?.apply {
            FadeAnimator(noFavoriteImg, 0.93f, 400L)
            AnimationUtils2.animateIn(noFavoriteHeading, 330L)
            FadeAnimator(backBtn, 0.8f, 200L)
            premiumAnimation.d()
        }

        val emptyList = ArrayList<Any>()
        // The !! holds because the manager was assigned just above. The list starts empty and is
        // not filled in this file.
        val sAdapter = FavouritesAdapter(this, emptyList, favouritesManager!!, GridItemClickListener(this, 0))
        favouritesAdapter = sAdapter

        binding?.favouritesRecycler?.layoutManager = StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL)
        binding?.favouritesRecycler?.adapter = sAdapter

        // Because this activity is the lifecycle owner, LiveData delivers changes only while the
        // screen is started. The observer is removed automatically on destroy.
        favouritesManager?.favourites?.observe(this, LiveDataObserver(0, FavouriteClickHandler(this, 1)))

        // Back taps are debounced to 500 ms, so a double tap finishes the screen only once.
        binding?.backBtn?.setOnClickListener(DebouncedClickListener(500L, FavouriteClickHandler(this, 0)))

        if (false && !AppSession.isPurchased && Analytics.bannerAdsEnabled) {
            val cm = getSystemService(CONNECTIVITY_SERVICE) as ConnectivityManager
            val networkInfo = cm.activeNetworkInfo
            if (networkInfo != null && networkInfo.isConnectedOrConnecting) {
                NetworkDialogHelper.showBanner(this, binding?.adContainer, 4)
                return
            }
        }
        // The banner container ends up hidden here, so it takes no layout space.
        binding?.adContainer?.visibility = View.GONE

    }

    override fun onDestroy() {
        super.onDestroy()
    }

    override fun onResume() {
        super.onResume()
        if (false && !AppSession.isPurchased) {
            binding?.premiumAnimation?.visibility = View.INVISIBLE
        } else {
            binding?.premiumAnimation?.visibility = View.VISIBLE
        }
    }
}
