package com.obvovex.face.swap.activities.pelmera

import ads.BannerAdHelper
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Bundle
import android.view.View
import app.activity.AppActions
import app.activity.LocalizedActivity
import app.fragments.ListFragment
import app.pelmera.ui.BackgroundApiBindingFactory
import app.pelmera.ui.BackgroundApiClickListener
import app.billing.EnhancerLiveState
import app.callbacks.LiveDataObserver
import app.callbacks.MultiLambda
import app.measurement.AppPreferences
import com.obvovex.face.swap.R
import databinding.BackgroundApiRemovalBinding

/**
 * Shows the image passed in "parse_str_value" with its action buttons,
 * the remaining quota label and a banner ad for non-premium users.
 */
class BackgroundApiRemovalScreen : LocalizedActivity() {

    companion object {
        const val DEFAULT_FLAG = 0
    }

    // ── view binding ──────────────────────────────────────────────────────────

    val bindingLazy  by lazy(BackgroundApiBindingFactory(this, 0))
    val purchaseDialog by lazy { BackgroundApiBindingFactory(this, 2)() as ListFragment }

    /**
     * Each access casts the lazy value; a factory returning another type fails here at runtime.
     */
    val binding: BackgroundApiRemovalBinding get() = bindingLazy as BackgroundApiRemovalBinding

    // ── state ─────────────────────────────────────────────────────────────────

    var inputValue: String? = null

    // ── lifecycle ─────────────────────────────────────────────────────────────

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)

        // The extra is required: the !! on the next call throws NullPointerException if
        // "parse_str_value" is missing.
        inputValue = intent.getStringExtra("parse_str_value")

        // Load the image
        AppActions.loadImageWithProgress(this, inputValue!!, binding.imageLoader, binding.imageView)

        // Wire up button handlers
        binding.btnBack.setOnClickListener(BackgroundApiClickListener(this, 1))
        binding.btnSave.setOnClickListener(BackgroundApiClickListener(this, 2))
        binding.btnPremium.setOnClickListener(BackgroundApiClickListener(this, 0))

        // Runs after the click listeners are set, so btnPremium already has its handler even if it
        // is hidden here.
        setupSubscriptionState()

        // Observe subscription changes
        EnhancerLiveState.state.observe(this, LiveDataObserver(MultiLambda(7, this), 7))

        AppActions.logAnalyticsEvent(this, "generate_bg_removal_screen", "generate_bg_removal_launched")
    }

    // ── subscription / ads setup ──────────────────────────────────────────────

    /**
     * If the user is not subscribed:
     *   • Show the remaining quota label
     *   • Attempt to load a banner ad (if network is available and AppPreferences allows it)
     * If subscribed:
     *   • Hide ads, show the subscribed view
     */
    private fun setupSubscriptionState() {
        if (sharedState != null && AppPreferences.isPremium()) {
            // Hide upgrade prompts
            AppActions.hide(binding.btnPremium)
            AppActions.hide(binding.adContainer)
            binding.quotaText.setVisibility(View.GONE)
            binding.premiumView.setVisibility(View.VISIBLE)
        } else {
            binding.premiumView.setVisibility(View.GONE)
            binding.quotaText.setVisibility(View.VISIBLE)

            // When sharedState is null the label shows the literal text "null" in place of a
            // number.
            val quota = if (sharedState != null) AppPreferences.getQuota() else null
            // Example: a quota of 3 gives the per-day label followed by "(3 " plus the remaining
            // text and ")".
            val quotaLabel = getString(R.string.bg_quota_per_day) +
                    "(${quota} ${getString(R.string.bg_quota_remaining)})"
            binding.quotaText.setText(quotaLabel)

            // Only attempt ad loading if device has a real internet connection
            val cm = getSystemService(CONNECTIVITY_SERVICE) as ConnectivityManager
            val activeNetwork = cm.activeNetwork
            val capabilities = activeNetwork?.let { cm.getNetworkCapabilities(it) }
            // Same online rule as elsewhere: the internet capability plus a Wi-Fi or cellular
            // transport.
            val isOnline = capabilities?.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) == true &&
                    (capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) ||
                            capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR))

            if (!isOnline) {
                // Skip ad attempt entirely, hide the banner container
                binding.adContainer.setVisibility(View.GONE)
            } else {
                // Banner — load only if sharedState != null, not subscribed and enabled
                if (sharedState != null && !AppPreferences.isPremium() &&
                    sharedState != null && AppPreferences.isBannerEnabled()
                ) {
                    // The isPremium check repeats the outer else branch, so this depends only on
                    // the banner flag and sharedState.
                    BannerAdHelper().loadBanner(this, binding.bannerLayout.adContainer, binding.adPlaceholder,
                        getString(R.string.banner_ad_unit)) {}
                } else {
                    binding.adContainer.setVisibility(View.GONE)
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Refresh quota label
        if (sharedState != null && !AppPreferences.isPremium()) {
            val quota = if (sharedState != null) AppPreferences.getQuota() else null
            val label = getString(R.string.bg_quota_per_day) +
                    "(${quota} ${getString(R.string.bg_quota_remaining)})"
            binding.quotaText.setText(label)
        }
    }
}
