/*
 * Shows a two-column grid of fixed language choices, marking the code stored under "languageCode"
 * in preferences as the current one. The list, context, click handler and stored code are all set
 * on LanguageAdapter before the adapter is attached to the grid. The save and back buttons get
 * PhotoSwapClickListener instances that differ only by their index. When the activity is started
 * with the "splash" extra set to true, the back icon is hidden, while the system back press still
 * finishes the activity. At the end of initViews the native ad box is hidden and the save button
 * gets its fade and animation setup.
 */
package com.example.aifaceswap.activities

import adapters.LanguageAdapter
import ads.AdLoader
import ads.Analytics
import ads.AppSession
import android.net.ConnectivityManager
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import animations.FadeAnimator
import base.BaseBindingActivity
import callbacks.ItemClickHandler
import com.example.aifaceswap.R
import com.example.aifaceswap.models.LanguageModel
import databinding.PhotoSwapLocalizationBinding
import decorations.SpacingDecoration
import effects.animateView
import handlers.PhotoSwapClickListener
import prefs.PreferencesHolder
import utils.PaymentHelper

class PhotoSwapLocalization : BaseBindingActivity<PhotoSwapLocalizationBinding>(PhotoSwapLocalizationBinding::inflate) {

    override fun handleBackPress() {
        finish()
    }

    private lateinit var languageAdapter: LanguageAdapter
    private val spacingDecoration = SpacingDecoration(5)

    override fun initViews(savedInstanceState: Bundle?) {
        // Native ads stay disabled while this is true
        val nativeAdsHidden = true

        // Check if the activity was started from the splash screen
        if (intent.getBooleanExtra("splash", false)) {
            // If from splash, hide the backIcon initially
            binding?.backIcon?.visibility = View.GONE
        } else {
            // Otherwise, make sure the backIcon is visible
            binding?.backIcon?.visibility = View.VISIBLE
        }

        // When PreferencesHolder has no instance the selection is null; when the key is missing
        // the literal "no lang" is used, which matches none of the codes listed below.
        val selectedLanguageCode = if (PreferencesHolder.instance != null) {
                PreferencesHolder.preferences!!.getString("languageCode", "no lang")
            } else {
                null
            }

        // Initialize languages list
        val languages = arrayListOf(
            LanguageModel("Portuguese", "Português", "pt"),
            LanguageModel("Spanish", "Española", "es"),
            LanguageModel("Afrikaans", "afrikaans", "af"),
            LanguageModel("Hindi", "हिन्दी", "hi"),
            LanguageModel("Filipino", "Filipino", "fil"),
            LanguageModel("Indonesian", "Indonesia", "id"),
            LanguageModel("Arabic", "عربي", "ar"),
            LanguageModel("English", getString(R.string.appB), "en"),
            LanguageModel("Turkish", "Turca", "tr"),
            LanguageModel("Italian", "Italiana", "it"),
            LanguageModel("Hebrew", "Hebrea", "he"),
            LanguageModel("Polish", "polski", "pl"),
            LanguageModel("French", "Français", "fr"),
            LanguageModel("Korean", "한국인", "ko"),
            LanguageModel("Japanese", "日本語", "ja"),
            LanguageModel("Thai", "แบบไทย", "th"),
            LanguageModel("German", "Keim", "de")
        )

        // Initialize adapter
        languageAdapter = LanguageAdapter().apply {
            context = this@PhotoSwapLocalization
            items = languages
            onItemClick = ItemClickHandler(this@PhotoSwapLocalization, 22)
            // The this qualifier targets the adapter property; unqualified, the name would resolve
            // to the local val read above.
            this.selectedLanguageCode = selectedLanguageCode
        }

        // Grid layout for language items
        val gridLayoutManager = GridLayoutManager(this, 2)

        // Set up the RecyclerView
        binding?.languageList?.apply {
            layoutManager = gridLayoutManager
            adapter = languageAdapter
        }

        // Setup click listeners
        binding?.saveButton?.setOnClickListener(PhotoSwapClickListener(this, 0))
        binding?.backIcon?.setOnClickListener(PhotoSwapClickListener(this, 1))


        // Apply a marquee effect
        binding?.choosingLLabel?.isSelected = true

        // Ads / Premium Check
       if (
            !nativeAdsHidden && !AppSession.isAdsDisabled && Analytics.isEnabled) {
            val cM = getSystemService(CONNECTIVITY_SERVICE) as ConnectivityManager
            val activeNetworkInfo = cM.activeNetworkInfo
            val internetAvailable = activeNetworkInfo != null && activeNetworkInfo.isConnectedOrConnecting
            if (internetAvailable) {
                // The binding!! calls are reached only when the ad branch runs, which
                // nativeAdsHidden currently rules out.
                AdLoader.loadNativeAd(this, binding!!.nativeAdsViewPs.nativeAdShimmerView, binding!!.nativeAdsViewPs.nativeAdView)
            } else {
                binding?.nativeAdsBoxPs?.let { PaymentHelper.hideView(it) }
            }
        } else {
            // With nativeAdsHidden set to true this is the branch that runs, so the ad container
            // is always hidden on this screen.
            binding?.nativeAdsBoxPs?.let { PaymentHelper.hideView(it) }

        }
        binding?.saveButton?.let {
            FadeAnimator(it, 0.9f, 100)
        }
        binding?.saveButton?.let {
            it.animateView(330)
        }
    }


    companion object
}
