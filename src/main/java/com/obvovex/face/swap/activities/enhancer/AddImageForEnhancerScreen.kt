/*
 * Shows a chosen image before enhancement and wires three buttons to one click listener class,
 * told apart by index. It also sets up either a premium notice or a credit counter with a banner
 * ad. onCreate reads the image path from the intent and loads the image with a progress bar. It
 * then picks the premium or free layout from sharedState and AppPreferences, and onResume rewrites
 * the credit label the same way. An observer on EnhancerLiveState.state is tied to this activity's
 * lifecycle, and an analytics event is logged on each creation.
 */
package com.obvovex.face.swap.activities.enhancer

import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Bundle
import android.util.Log
import android.view.View
import ads.BannerAdHelper
import app.activity.AppActions
import app.activity.LocalizedActivity
import app.fragments.ListFragment
import app.billing.EnhancerLiveState
import app.callbacks.LiveDataObserver
import app.callbacks.MultiLambda
import app.enhancer.ui.EnhancerBindingProvider
import app.enhancer.ui.EnhancerScreenClickListener
import app.measurement.AppPreferences
import databinding.AddImageBinding
import com.obvovex.face.swap.R

class AddImageForEnhancerScreen : LocalizedActivity() {
    /**
     * Built on first access, which happens at setContentView in onCreate; the provider's result is
     * cast, so any other return type throws ClassCastException there.
     */
    val binding: AddImageBinding by lazy { EnhancerBindingProvider(this, 0)() as AddImageBinding }
    val purchaseDialog by lazy { EnhancerBindingProvider(this, 2)() as ListFragment }
    var imagePath: String? = null

    companion object {
        const val DEFAULT_INDEX = 0
    }

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.getRoot())



        // The intent must carry the "parse_str_value" extra; if it is absent, the non-null
        // assertion on the next line throws before any view is set up.
        imagePath = getIntent().getStringExtra("parse_str_value")
        Log.e("img", imagePath!!)

        AppActions.loadImageWithProgress(this@AddImageForEnhancerScreen,
            imagePath!!, binding.progressBar, binding.mainLayout
        )

        binding.selectImage.setOnClickListener(EnhancerScreenClickListener(this, 0))
        binding.generateImage.setOnClickListener(EnhancerScreenClickListener(this, 1))
        binding.remadPremium.setOnClickListener(EnhancerScreenClickListener(this, 2))



        // Premium mode needs both a non-null sharedState and isPremium; if either fails, the free
        // layout with credits and ads is used.
        if (sharedState != null && AppPreferences.isPremium()) {
            AppActions.hide(binding.remadPremium)
            AppActions.hide(binding.adsContainer)
            binding.adsFrameLayout.visibility = View.GONE
            binding.premiumMessage.setVisibility(View.VISIBLE)
        } else {
            binding.premiumMessage.setVisibility(View.GONE)
            binding.adsFrameLayout.setVisibility(View.VISIBLE)

            val reqNum = if (sharedState != null) AppPreferences.getCredits() else null
            // The label is built as the credits label, "(", the count, a space, the credits-left
            // text and ")"; with 5 credits it reads like "<label>(5 <left>)".
            binding.adsFrameLayout.setText(
                (getString(R.string.enh_credits_label)
                        + "(" + reqNum + " " +
                        getString(R.string.enh_credits_left) + ")")
            )

            val cm =
                getSystemService(CONNECTIVITY_SERVICE) as ConnectivityManager
            val network =
                cm.activeNetwork
            if (network != null) {

                val capabilities =
                    cm.getNetworkCapabilities(network)

                // The banner loads only on a validated cellular or Wi-Fi network, and only when
                // banners are enabled; any other transport, an unvalidated network or no active
                // network hides the ad container instead.
                if (capabilities != null
                    && capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)
                    && (capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)
                            || capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI))
                    && sharedState != null && !AppPreferences.isPremium() && sharedState != null
                    && AppPreferences.isBannerEnabled()
                ) {
                    // Network is available and connected
                    BannerAdHelper()
                        .loadBanner(
                            this@AddImageForEnhancerScreen,
                            binding.adsLayout.adContainer,
                            binding.adsShimmerLayout,
                            getString(R.string.banner_ad_unit)
                        ) {}
                } else {
                    binding.adsContainer.setVisibility(View.GONE)
                }
            } else {
                binding.adsContainer.setVisibility(View.GONE)
            }
        }

        // Observing with this activity as owner stops deliveries once it is destroyed, so the
        // observer needs no manual removal.
        EnhancerLiveState.state.observe(this, LiveDataObserver(MultiLambda(8, this), 10))

        AppActions.logAnalyticsEvent(
            this, "generate_enhancer_screen",
            "generate_enhancer_screen_launched"
        )
    }

    override fun onResume() {
        super.onResume()
        // Re-reads the credit count on every resume, so the label follows changes made while the
        // activity was not in the foreground.
        if (sharedState != null && !AppPreferences.isPremium()) {
            val reqNum = if (sharedState != null) AppPreferences.getCredits() else null
            binding.adsFrameLayout.setText(
                (getString(R.string.enh_credits_label)
                        + "(" + reqNum + " " +
                        getString(R.string.enh_credits_left) + ")")
            )
        }
    }
}
