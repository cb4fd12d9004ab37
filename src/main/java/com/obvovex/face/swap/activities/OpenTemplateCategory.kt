package com.obvovex.face.swap.activities

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import app.callbacks.LiveDataObserver
import app.filter.CategoryClickListener
import app.filter.CategoryActionFunction
import app.filter.CategoryBindingFactory
import adapters.TemplateAdapter
import app.adapter.CategoryAdapter
import app.billing.EnhancerLiveState
import app.activity.LocalizedActivity
import app.activity.AppActions
import navigation.ListenerAction
import app.logo.LogoViewModel
import app.measurement.AppPreferences
import ads.NativeAdLoader
import databinding.TemplateCategoryBinding
import com.obvovex.face.swap.R
import kotlin.LazyThreadSafetyMode
import X6.m_2

/**
 * Category detail screen. It holds a template list and a two-column grid of categories.
 */
class OpenTemplateCategory : LocalizedActivity() {
    private val binding by lazy {
        CategoryBindingFactory(this, 3).invoke() as TemplateCategoryBinding
    }
    private val loadingBinding = lazy(CategoryBindingFactory(this, 1))
    private val viewModelHolder = lazy(LazyThreadSafetyMode.SYNCHRONIZED, CategoryBindingFactory(this, 2))

    lateinit var categoryAdapter: CategoryAdapter
    var selectedIndex: Int = 0
    var categoryTitle: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)

        // The category name arrives under "parse_str_value". If it is missing, the title is left
        // empty and m_2.K is not called.
        categoryTitle = intent.getStringExtra("parse_str_value")

        binding.apply {

            titleText.text = categoryTitle?.let { m_2.K(it) }


            backButton.setOnClickListener(CategoryClickListener(this@OpenTemplateCategory, 0))
            premiumButton.setOnClickListener(CategoryClickListener(this@OpenTemplateCategory, 1))

            // Both lists start empty. Each is filled by its own loadLogos call on the same view
            // model, so the two can arrive in any order.
            val generalItems = mutableListOf<Any>()
            val familyAdapter = TemplateAdapter().apply {
                activity = this@OpenTemplateCategory
                items = generalItems
                listener = CategoryActionFunction(this@OpenTemplateCategory, 2)
            }

            templateRecycler.adapter = familyAdapter

            (viewModelHolder.value as LogoViewModel).loadLogos(
                ListenerAction(
                    4,
                    this@OpenTemplateCategory,
                    familyAdapter
                )
            )

            val categoryList = mutableListOf<Any>()
            categoryAdapter = CategoryAdapter(this@OpenTemplateCategory, categoryList, CategoryActionFunction(this@OpenTemplateCategory, 0))
            // Two category cells per row.
            categoryRecycler.layoutManager = GridLayoutManager(this@OpenTemplateCategory, 2)
            categoryRecycler.adapter = categoryAdapter

            (viewModelHolder.value as LogoViewModel).loadLogos(CategoryActionFunction(this@OpenTemplateCategory,1))
        }
        EnhancerLiveState.state.observe(
            this,
            LiveDataObserver(CategoryActionFunction(this@OpenTemplateCategory,3), 5)
        )
        // Premium hides the premium button and the ad, and shows a spacer in their place. Without
        // sharedState the ad always loads.
        val hasPurchase = sharedState != null

        if (hasPurchase && AppPreferences.isPremium()) {
            binding.premiumSpace.visibility = View.VISIBLE
            AppActions.hideView(binding.premiumButton)
            AppActions.hideView(binding.nativeAdLayout.root)

        } else {
            binding.premiumSpace.visibility = View.GONE
            // This screen uses NativeAdLoader, while the search and gallery screens use
            // NativeAdHelper, with the same ad unit string.
            NativeAdLoader.loadNativeAd(
                this@OpenTemplateCategory,
                binding.nativeAdLayout.shimmerLayout,
                binding.nativeAdLayout.nativeAdView,
                getString(R.string.main_native),
            )
        }
        AppActions.logEvent(this@OpenTemplateCategory,"category_detail",
            "category_detail_launched")
    }

    companion object {
        const val DEFAULT_SPAN = 0
    }
}
