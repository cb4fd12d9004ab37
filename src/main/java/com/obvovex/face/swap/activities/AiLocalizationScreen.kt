package com.obvovex.face.swap.activities

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import ads.NativeAdHelper
import app.activity.AppActions
import app.activity.LocalizedActivity
import app.adapter.EnhancerGalleryAdapter
import app.billing.EnhancerLiveState
import app.callbacks.LiveDataObserver
import app.filter.LocalizationClickListener
import app.filter.LocalizationLayoutProvider
import app.filter.LocalizationResultHandler
import app.measurement.AppPreferences
import com.obvovex.face.swap.R
import com.obvovex.face.swap.models.LanguageModel
import databinding.LocalizationBinding

/**
 * Language choice. Opened from the splash it goes on to onboarding; from the side menu it returns.
 */
class AiLocalizationScreen : LocalizedActivity() {

    val binding by lazy {
        LocalizationLayoutProvider(this, 0).invoke() as LocalizationBinding
    }
    val purchaseDialog = lazy(LocalizationLayoutProvider(this, 2))
    /**
     * Stays null until onCreate reads the "splash" extra.
     */
    var openedFromSplash: Boolean? = null

    private lateinit var languageAdapter: EnhancerGalleryAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)

        // Check if the activity was started from the splash screen
        openedFromSplash = intent.getBooleanExtra("splash", false)
        if (openedFromSplash == true) {
            // If from splash, hide the backIcon initially
            binding.backButton.visibility = View.GONE
        } else {
            // Otherwise, make sure the backIcon is visible
            binding.backButton.visibility = View.VISIBLE
        }

        // With no language stored yet no row is shown as selected.
        val selectedLanguageCode = if (sharedState != null) {
            // This assumes AppPreferences.preferences is set whenever sharedState is. Otherwise
            // the !! throws.
            AppPreferences.preferences!!.getString("lang_locale", null)
        } else {
            null
        }

        // Initialize languages list
        val languages = arrayListOf<Any>(
            LanguageModel(R.drawable.flag_pt, "Português", "pt"),
            LanguageModel(R.drawable.flag_es, "Español", "es"),
            LanguageModel(R.drawable.flag_af, "Afrikaans", "af"),
            LanguageModel(R.drawable.flag_hi, "हिन्दी", "hi"),
            LanguageModel(R.drawable.flag_fil, "Filipino", "fil"),
            LanguageModel(R.drawable.flag_id, "Indonesia", "id"),
            LanguageModel(R.drawable.flag_ar, "عربي", "ar"),
            LanguageModel(R.drawable.flag_en, "English", "en"),
            LanguageModel(R.drawable.flag_tr, "Türkçe", "tr"),
            LanguageModel(R.drawable.flag_it, "Italiano", "it"),
            LanguageModel(R.drawable.flag_he, "עברית", "he"),
            LanguageModel(R.drawable.flag_pl, "Polski", "pl"),
            LanguageModel(R.drawable.flag_fr, "Français", "fr"),
            LanguageModel(R.drawable.flag_ko, "한국어", "ko"),
            LanguageModel(R.drawable.flag_ja, "日本語", "ja"),
            LanguageModel(R.drawable.flag_th, "ไทย", "th"),
            LanguageModel(R.drawable.flag_de, "Deutsch", "de")
        )

        // Initialize adapter
        languageAdapter = EnhancerGalleryAdapter().apply {
            // The adapter is configured through properties before being attached, so it already
            // holds context, items and selection when the RecyclerView first binds it.
            mContext = this@AiLocalizationScreen
            imgDataList = languages
            onItemClick = LocalizationResultHandler(this@AiLocalizationScreen, 0)
            // The stored language code is handed to the adapter as the current choice. It is null
            // when no language has been stored.
            payload = selectedLanguageCode
        }

        // Two columns, so the 17 languages fill nine rows with the last row holding one item.
        binding.recyclerView.layoutManager = GridLayoutManager(this, 2)
        binding.recyclerView.adapter = languageAdapter

        // Setup click listeners
        binding.resultCard.setOnClickListener(LocalizationClickListener(this, 0))
        // The back button is hidden when the screen is opened from the splash, so this handler
        // only runs on the side-menu path.
        binding.backButton.setOnClickListener(LocalizationClickListener(this, 1))

        // Premium users get no native ad box.
        if (sharedState != null && AppPreferences.isPremium()) {
            AppActions.hide(binding.include.root)
        } else {
            NativeAdHelper.loadNativeAd(
                this,
                binding.include.shimmerLayout,
                binding.include.nativeAdView,
                getString(R.string.main_native)
            )
        }
        // Observed with this activity as owner, so premium updates stop once it is destroyed.
        EnhancerLiveState.state.observe(this, LiveDataObserver(LocalizationResultHandler(this, 1), 2))

        AppActions.logAnalyticsEvent(this, "localization_screen", "localization_screen_launched")
    }

    companion object {
        const val UNSET = 0
    }
}
