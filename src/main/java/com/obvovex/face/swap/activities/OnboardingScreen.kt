/*
 * Runs the onboarding pager: a horizontal ViewPager2 with a margin between pages, a dots
 * indicator, and Next and Start buttons. onCreate wires the adapter, the transformer, a
 * PageChangeDispatcher callback and both button listeners, and the adapter gets this activity
 * through its screen property. updateButtonVisibility chooses which button shows for a given
 * position. With native ads enabled and a validated mobile or Wi-Fi connection, Start shows at
 * position 5; otherwise it shows at position 3.
 */
package com.obvovex.face.swap.activities

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Bundle
import android.os.Handler
import android.view.View
import androidx.activity.enableEdgeToEdge
import androidx.viewpager2.widget.CompositePageTransformer
import androidx.viewpager2.widget.MarginPageTransformer
import androidx.viewpager2.widget.ViewPager2
import app.filter.OnboardingClickListener
import app.adapter.OnboardingPagerAdapter
import app.measurement.AppPreferences
import app.activity.LocalizedActivity
import app.activity.AppActions
import app.indicator.PageChangeDispatcher
import app.indicator.ServiceProvider
import app.tasks.DelayedRunnable
import com.obvovex.face.swap.R
import databinding.OnboardingScreenBinding

class OnboardingScreen : LocalizedActivity() {

    val binding by lazy {
        ServiceProvider(10, this).invoke() as OnboardingScreenBinding
    }

    /**
     * Both lateinit fields are set at the end of onCreate. Reading either one earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var pageRunnable: DelayedRunnable
    lateinit var handler: Handler

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enableEdgeToEdge()
        setContentView(binding.root)

        val adapter = OnboardingPagerAdapter(this)
        adapter.screen = this
        binding.viewPager.adapter = adapter
        binding.viewPager.orientation = ViewPager2.ORIENTATION_HORIZONTAL

        // Pixel gap from the pageMargin dimension, which MarginPageTransformer inserts between
        // adjacent pages.
        val pageMarginPx = resources.getDimensionPixelOffset(R.dimen.pageMargin)

        val transformer = MarginPageTransformer(pageMarginPx)

        // ViewPager2 accepts a single transformer, so the margin transformer is placed inside a
        // CompositePageTransformer.
        binding.viewPager.setPageTransformer(
            CompositePageTransformer().apply { addTransformer(transformer) }
        )
        binding.viewPager.registerOnPageChangeCallback(
            PageChangeDispatcher(
                3,
                this
            )
        )
        binding.dotsIndicator.attachTo(binding.viewPager)

        binding.nextButton.setOnClickListener(OnboardingClickListener(this, 0))

        binding.startButton.setOnClickListener(OnboardingClickListener(this, 1))

        // A Handler built without a Looper binds to the calling thread's looper, which is the main
        // thread in onCreate.
        handler = Handler()
        pageRunnable = DelayedRunnable(18, this)

        AppActions.logAnalyticsEvent(
            this@OnboardingScreen,
            "onboarding_screen",
            "onboarding_screen_launched"
        )
    }

    companion object {
        /**
         * Shows Start with its layout and hides Next at one position, and does the reverse
         * everywhere else. Example: with ads on and validated Wi-Fi, position 5 shows Start and
         * position 3 shows Next. Offline, position 3 shows Start.
         */
        @JvmStatic
        fun updateButtonVisibility(activity: OnboardingScreen, position : Int) {
            // True when sharedState is null, or when the user is not premium and
            // onboarding_native_enable is true (it defaults to true). Example: sharedState
            // present, not premium and the flag stored false gives false, which leads to the
            // position 3 rule.
            val nativeEnabled =
                (activity.sharedState == null || !AppPreferences.isPremium()) &&
                        (activity.sharedState == null ||
                                AppPreferences.preferences!!.getBoolean("onboarding_native_enable", true))

            if (nativeEnabled) {
                val connectivityManager =
                    activity.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager

                val network = connectivityManager.activeNetwork
                val caps = network?.let { connectivityManager.getNetworkCapabilities(it) }

                val isInternetAvailable =
                    caps != null &&
                            caps.hasCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED) &&
                            (caps.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) ||
                                    caps.hasTransport(NetworkCapabilities.TRANSPORT_WIFI))

                if (isInternetAvailable) {
                    if (position == 5) {
                        activity.binding.nextButton.visibility = View.GONE
                        activity.binding.nextLayout.visibility = View.GONE
                        activity.binding.startButton.visibility = View.VISIBLE
                        activity.binding.startLayout.visibility = View.VISIBLE
                    } else {
                        activity.binding.nextButton.visibility = View.VISIBLE
                        activity.binding.nextLayout.visibility = View.VISIBLE
                        activity.binding.startButton.visibility = View.GONE
                        activity.binding.startLayout.visibility = View.GONE
                    }
                    // Returning here stops the fallback rule below from overwriting the position 5
                    // choice.
                    return
                }
            }

            // Fallback when the pages come without the native ad
            if (position == 3) {
                activity.binding.nextButton.visibility = View.GONE
                activity.binding.nextLayout.visibility = View.GONE
                activity.binding.startButton.visibility = View.VISIBLE
                activity.binding.startLayout.visibility = View.VISIBLE
            } else {
                activity.binding.nextButton.visibility = View.VISIBLE
                activity.binding.nextLayout.visibility = View.VISIBLE
                activity.binding.startButton.visibility = View.GONE
                activity.binding.startLayout.visibility = View.GONE
            }
        }
        const val DEFAULT_SPAN = 0
    }

}
