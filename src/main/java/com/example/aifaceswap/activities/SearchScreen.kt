/*
 * Sets up a search screen whose result list starts empty and uses this activity as the
 * SearchResultsListener of its PremiumPagerAdapter. Typing in the search field reaches
 * SearchTextWatcher, and the field accepts at most 50 characters plus whatever SearchInputFilter
 * allows. The BillingViewModel is created on first use at the end of initViews and receives a
 * SearchScreenCallback, and the back button uses another one behind a 500 ms debounce. Each
 * onResume launches a coroutine that builds a SearchScreenNavigator.
 */
package com.example.aifaceswap.activities

import adapters.PremiumPagerAdapter
import adapters.SearchResultsListener
import ads.AdLoader
import ads.Analytics
import ads.AppSession
import android.net.ConnectivityManager
import android.os.Bundle
import android.text.InputFilter
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import animations.FadeAnimator
import base.BaseBindingActivity
import billing.BillingViewModel
import databinding.SearchScreenBinding
import effects.animateView
import handlers.SearchScreenCallback
import handlers.SearchScreenNavigator
import handlers.SearchTextWatcher
import handlers.ViewModelFactory
import helpers.DebouncedClickListener
import helpers.SearchInputFilter
import helpers.addClickEffect
import kotlinx.coroutines.launch
import utils.PaymentHelper

class SearchScreen : BaseBindingActivity<SearchScreenBinding>(SearchScreenBinding::inflate), SearchResultsListener {
    /**
     * Built once, on the first read of value, under a lock; ViewModelFactory with index 1 supplies
     * the instance.
     */
    private val searchState: Lazy<BillingViewModel> =
        lazy(LazyThreadSafetyMode.SYNCHRONIZED, ViewModelFactory(this, 1))

    override fun handleBackPress() {
        finish()
    }
    private var searchAdapter: PremiumPagerAdapter? = null

    override fun initViews(savedInstanceState: Bundle?) {
        // Ads / Premium Check
        // Native ads stay disabled while this is true
        val hidden = true
        if (!hidden && !AppSession.isAdsDisabled && Analytics.isEnabled) {
            val cM = getSystemService(CONNECTIVITY_SERVICE) as ConnectivityManager
            val activeNetworkInfo = cM.activeNetworkInfo
            val internetAvailable = activeNetworkInfo != null && activeNetworkInfo.isConnectedOrConnecting
            if (internetAvailable) {
                AdLoader.loadNativeAd(this, binding!!.nativeAdsLayersss.nativeAdShimmerView, binding!!.nativeAdsLayersss.nativeAdView)
            } else {
                binding?.nativeAdsBoxsss?.let { PaymentHelper.hideView(it) }
            }
        } else {
            binding?.nativeAdsBoxsss?.let { PaymentHelper.hideView(it) }
        }


        binding?.let {
            // RecyclerView setup
            it.listRv.apply {
                layoutManager = LinearLayoutManager(this@SearchScreen)
                searchAdapter = PremiumPagerAdapter(mutableListOf(), this@SearchScreen)
                adapter = searchAdapter
            }

            // UI enhancements
            it.foundTx.filters = arrayOf(InputFilter.LengthFilter(50)) // Limit length
            it.foundTx.apply {
                try {
                    filters = filters + SearchInputFilter()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }

            // Initialize UI with animations
            it.searchIcon.addClickEffect()
            it.backBtn.addClickEffect()
            FadeAnimator(it.noResultImg, 0.93f, 400)
            it.noResultHeading.animateView(330)
            it.transitiontxt.d()
        }


        // Search functionality
        binding?.let {
            it.foundTx.addTextChangedListener(SearchTextWatcher(this))
        }

        // Click listeners with debouncing
        binding?.let {
            it.backBtn.setOnClickListener(
                 DebouncedClickListener(500, SearchScreenCallback(this, 1))
            )
        }

        // Data flow and UI updates
        searchState.value.setCallback(SearchScreenCallback(this, 0))
    }

    override fun onResume() {
        super.onResume()
        // lifecycleScope cancels the coroutine when the activity is destroyed; since it is
        // launched on every resume, returning to the screen builds a new SearchScreenNavigator
        // each time.
        lifecycleScope.launch {
            SearchScreenNavigator(this@SearchScreen)
        }
    }

    companion object
}
