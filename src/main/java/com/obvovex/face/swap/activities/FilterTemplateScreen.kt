/*
 * Sets up a search screen with a vertical list fed by a CategoryAdapter that starts empty, a text
 * watcher on the search input, and either a premium space or a native ad. The binding, view model
 * and purchase dialog are all lazy. The binding is first built when onCreate hands binding.root to
 * setContentView, and the view model is first built when loadLogos is called on it. Ad visibility
 * is decided once in onCreate. The observer on EnhancerLiveState.state follows this activity's
 * lifecycle.
 */
package com.obvovex.face.swap.activities

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import app.adapter.CategoryAdapter
import app.callbacks.LiveDataObserver
import app.filter.FilterBindingFactory
import app.filter.FilterScreenCallbacks
import app.filter.SearchTextWatcher
import app.listeners.ClickDispatcher
import app.measurement.AppPreferences
import app.billing.EnhancerLiveState
import app.logo.LogoViewModel
import app.activity.LocalizedActivity
import app.activity.AppActions
import app.fragments.ListFragment
import ads.NativeAdHelper
import com.obvovex.face.swap.R
import kotlin.LazyThreadSafetyMode
import databinding.FilterScreenBinding

class FilterTemplateScreen: LocalizedActivity() {

    val binding by lazy {
        FilterBindingFactory(this, 0).invoke() as FilterScreenBinding
    }
    lateinit var adapter: CategoryAdapter
    /**
     * Built under a lock on the first read of value. The call site casts it to LogoViewModel, so a
     * provider that returns any other type fails there with ClassCastException.
     */
    val viewModel = lazy(LazyThreadSafetyMode.SYNCHRONIZED, FilterBindingFactory(this, 3))
    val purchaseDialog = lazy { FilterBindingFactory(this, 2).invoke() as ListFragment }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        binding.templateRecycler.layoutManager = LinearLayoutManager(this)
        adapter = CategoryAdapter(
            categories = ArrayList(),
            listener = FilterScreenCallbacks(this, 0)
        )
        binding.templateRecycler.adapter = adapter
        (viewModel.value as LogoViewModel).loadLogos(FilterScreenCallbacks(this, 2))
        binding.searchInput.addTextChangedListener(SearchTextWatcher(this))

        binding.backButton.setOnClickListener(ClickDispatcher(4, this))

        // Hiding the ad needs both a non-null sharedState and isPremium. When sharedState is null,
        // the ad loads whatever the premium flag says.
        val hasPurchaseKey = sharedState != null
        if (hasPurchaseKey && AppPreferences.isPremium()) {
            binding.nativeAdLayout.root.visibility  = View.GONE
            binding.premiumSpace.visibility = View.VISIBLE
        } else {
            binding.premiumSpace.visibility = View.GONE
            NativeAdHelper.loadNativeAd(
                this@FilterTemplateScreen,
                binding.nativeAdLayout.shimmerLayout,
                binding.nativeAdLayout.nativeAdView,
                getString(R.string.main_native),
            )
        }
        // The activity is the lifecycle owner here, so LiveData stops delivering to this observer
        // once the activity is destroyed.
        EnhancerLiveState.state.observe(this, LiveDataObserver(
             FilterScreenCallbacks(this, 1),2))

        AppActions.logAnalyticsEvent(this@FilterTemplateScreen,"search_screen",
            "search_screen_launched")
    }

    companion object {
        const val DEFAULT_SPAN = 0
    }
}
