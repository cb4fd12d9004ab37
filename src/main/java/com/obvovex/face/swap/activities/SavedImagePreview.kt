package com.obvovex.face.swap.activities

import N1.m_2
import android.graphics.drawable.Drawable
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import app.activity.AppActions
import app.activity.LocalizedActivity
import app.billing.EnhancerLiveState
import app.pelmera.ui.ScreenImageTarget
import app.callbacks.LiveDataObserver
import app.callbacks.MultiLambda
import app.filter.PreviewLayoutProvider
import app.filter.SavedImageClickListener
import app.handlers.BannerLoadCallback
import app.measurement.AppPreferences
import ads.BannerAdHelper
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestBuilder
import com.obvovex.face.swap.R
import databinding.PreviewBinding

/**
 * Preview of a previously saved image, with a banner ad for non-premium users.
 */
class SavedImagePreview : LocalizedActivity() {

    // ─────────────────────── view binding ─────────────────────────────────

    val loadingLazy by lazy(PreviewLayoutProvider(this, 2))
    val bindingLazy by lazy(PreviewLayoutProvider(this, 0))

    /**
     * The cast happens on every access, so the lazy value must really be a PreviewBinding or each
     * use throws ClassCastException.
     */
    val binding: PreviewBinding get() = bindingLazy as PreviewBinding

    // ─────────────────────── lifecycle ────────────────────────────────────

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The binding is created lazily here, so the layout is inflated only after super.onCreate
        // has run.
        setContentView(binding.root)

        // The path may be null when the extra is absent; Glide then gets a null model rather than
        // crashing here.
        savedImagePath = intent.getStringExtra("saved_img")

        // Load the saved image
        val requestManager = Glide.b(this).d(this)
        // Requests at most 1080x1080, so large saved images are downsampled before display.
        val request = RequestBuilder<Drawable>(requestManager.e, requestManager, Drawable::class.java, requestManager.B)
            .C(savedImagePath)
            .o(true)
            .h(1080, 1080)
            .d(m_2.c)
        request.A(ScreenImageTarget(this, 2), request)

        binding.btnBack.setOnClickListener(SavedImageClickListener(this, 0))
        binding.btnPremium.setOnClickListener(SavedImageClickListener(this, 1))
        binding.btnShare.setOnClickListener(SavedImageClickListener(this, 2))

        // Ad logic: Skip entirely for premium users
        if (sharedState != null && AppPreferences.isPremium()) {
            binding.adContainer.setVisibility(View.GONE)
            binding.btnPremium.setVisibility(View.GONE)
            binding.premiumView.setVisibility(View.VISIBLE)
        } else {
            binding.premiumView.setVisibility(View.GONE)
            // Only attempt ad loading if device is online
            val cm = getSystemService(CONNECTIVITY_SERVICE) as ConnectivityManager
            val activeNetwork = cm.activeNetwork
            val capabilities = activeNetwork?.let { cm.getNetworkCapabilities(it) }
            // Counts as online only with an internet capability over Wi-Fi or cellular; other
            // transports such as Ethernet or VPN-only hide the banner.
            val isOnline = capabilities?.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) == true &&
                    (capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) ||
                            capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR))

            if (!isOnline) {
                // Skip ad load, hide banner
                binding.adContainer.setVisibility(View.GONE)
            } else {
                // Banner ad for free users
                if (sharedState != null && !AppPreferences.isPremium() &&
                    sharedState != null && AppPreferences.isBannerEnabled()
                ) {
                    // Reached only when online, not premium and banners are enabled; every other
                    // branch hides adContainer instead.
                    BannerAdHelper().loadBannerAd(
                        this,
                        binding.bannerLayout.adFrame as LinearLayout,
                        binding.adPlaceholder,
                        getString(R.string.banner_ad_unit), BannerLoadCallback(1)
                    )
                } else {
                    binding.adContainer.setVisibility(View.GONE)
                }
            }
        }

        // Observing with this activity as owner stops updates after destroy, so no manual
        // unregister is needed.
        EnhancerLiveState.liveData.observe(this, LiveDataObserver(MultiLambda(5, this), 6))

        AppActions.logAnalyticsEvent(this, "saved_img_preview", "saved_img_preview_launched")
    }

    // ─────────────────────── field ────────────────────────────────────────

    var savedImagePath: String? = null
}
