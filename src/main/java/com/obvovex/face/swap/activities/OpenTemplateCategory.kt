/*
 * Shows one category: a title taken from the launching intent, two recyclers each filled through
 * LogoViewModel.loadLogos, and either a premium space or a native ad. familyAdapter backs
 * templateRecycler and is handed straight to ListenerAction. categoryAdapter backs
 * categoryRecycler on a two-column grid and gets CategoryActionFunction case 1 as its load
 * callback. Both adapters start from empty lists.
 */
package com.obvovex.face.swap.activities

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import app.callbacks.LiveDataObserver
import app.filter.CategoryClickListener
import app.filter.CategoryActionFunction
import app.filter.CategoryBindingFactory
import app.adapter.CategoryAdapter
import app.billing.EnhancerLiveState
import app.activity.LocalizedActivity
import app.activity.AppActions
import navigation.ListenerAction
import app.logo.LogoViewModel
import app.measurement.AppPreferences
import ads.NativeAdHelper
import app.fragments.ListFragment
import databinding.TemplateCategoryBinding
import com.obvovex.face.swap.R
import kotlin.LazyThreadSafetyMode

/**
 * Category detail screen. It holds a strip of category names and a two-column grid of the chosen
 * category's templates.
 */
class OpenTemplateCategory : LocalizedActivity() {
    val binding by lazy {
        CategoryBindingFactory(this, 3).invoke() as TemplateCategoryBinding
    }
    val purchaseDialog = lazy { CategoryBindingFactory(this, 1).invoke() as ListFragment }
    /**
     * Built under a lock on the first read of value. Both loadLogos calls below share this one
     * instance.
     */
    val viewModel = lazy(LazyThreadSafetyMode.SYNCHRONIZED, CategoryBindingFactory(this, 2))

    /**
     * Kept as a field, while familyAdapter stays local and is passed to ListenerAction directly.
     */
    lateinit var categoryAdapter: CategoryAdapter
    var selectedIndex: Int = 0
    var categoryTitle: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)

        // The category name arrives under "parse_str_value". If it is missing, the title is left
        // empty and the name is not capitalized.
        categoryTitle = intent.getStringExtra("parse_str_value")

        binding.apply {

            titleText.text = categoryTitle?.replaceFirstChar { it.titlecase() }


            backButton.setOnClickListener(CategoryClickListener(this@OpenTemplateCategory, 0))
            premiumButton.setOnClickListener(CategoryClickListener(this@OpenTemplateCategory, 1))

            // Passed to the adapter as its starting list, which is empty.
            val generalItems = mutableListOf<Any>()
            val familyAdapter = CategoryAdapter(generalItems, CategoryActionFunction(this@OpenTemplateCategory, 2))

            templateRecycler.adapter = familyAdapter

            (viewModel.value as LogoViewModel).loadLogos(
                ListenerAction(
                    4,
                    this@OpenTemplateCategory,
                    familyAdapter
                )
            )

            val categoryList = mutableListOf<Any>()
            categoryAdapter = CategoryAdapter(this@OpenTemplateCategory, categoryList, CategoryActionFunction(this@OpenTemplateCategory, 0))
            // Two template cells per row.
            categoryRecycler.layoutManager = GridLayoutManager(this@OpenTemplateCategory, 2)
            categoryRecycler.adapter = categoryAdapter

            (viewModel.value as LogoViewModel).loadLogos(CategoryActionFunction(this@OpenTemplateCategory,1))
        }
        // The activity is the lifecycle owner here, so delivery to CategoryActionFunction case 3
        // stops once it is destroyed.
        EnhancerLiveState.state.observe(
            this,
            LiveDataObserver(CategoryActionFunction(this@OpenTemplateCategory,3), 5)
        )
        val hasPurchase = sharedState != null

        // For a premium user with non-null sharedState, this shows the premium space and hides the
        // premium button and the ad through AppActions.hide. Otherwise the space is removed and a
        // native ad loads with the main_native string.
        if (hasPurchase && AppPreferences.isPremium()) {
            binding.premiumSpace.visibility = View.VISIBLE
            AppActions.hide(binding.premiumButton)
            AppActions.hide(binding.nativeAdLayout.root)

        } else {
            binding.premiumSpace.visibility = View.GONE
            NativeAdHelper.loadNativeAd(
                this@OpenTemplateCategory,
                binding.nativeAdLayout.shimmerLayout,
                binding.nativeAdLayout.nativeAdView,
                getString(R.string.main_native),
            )
        }
        AppActions.logAnalyticsEvent(this@OpenTemplateCategory,"category_detail",
            "category_detail_launched")
    }

    companion object {
        const val DEFAULT_SPAN = 0
    }
}
