package app.indicator

import app.galberio.ui2.GalbeRioCallback
import app.measurement.AppPreferences
import pager.PageChangeCallback
import com.obvovex.face.swap.activities.OnboardingScreen
import com.obvovex.face.swap.activities.swap.AddImageForSwapScreen
import screen.ScreenToggle
import app.activity.AppActions
import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import android.view.View
import java.util.ConcurrentModificationException

// disableObserver selects which role this callback plays; 2 dispatches to a list of callbacks
class PageChangeDispatcher(val disableObserver: Int, val callbacks_or_galbeRioCallback: Any) : PageChangeCallback() {

    /**
     * Role 2 with an empty list, sized for three callbacks, fans every event out to the callbacks
     * it holds.
     */
    constructor() : this(2, ArrayList<PageChangeCallback>(3))

    /**
     * Roles without a branch for an event ignore it. Role 1 hides the ScreenToggle on selection
     * and on scroll-state changes.
     */
    override fun onPageSelected(position: Int) {
        when (disableObserver) {
            1 -> {
                val p1 = callbacks_or_galbeRioCallback as ScreenToggle
                p1.setVisible(false)
            }
            2 -> {
                // Adding or removing a callback while this loop runs makes the iterator throw, and
                // that is reported as an IllegalStateException.
                try {
                    val p1 = callbacks_or_galbeRioCallback as ArrayList<PageChangeCallback>
                    for (mPageChangeListener in p1) {
                        mPageChangeListener.onPageSelected(position)
                    }
                } catch (e: ConcurrentModificationException) {
                    throw IllegalStateException("Adding and removing callbacks during dispatch to callbacks is not supported", e)
                }
            }
        }
    }

    override fun onPageScrollStateChanged(state: Int) {
        when (disableObserver) {
            1 -> {
                val p1 = callbacks_or_galbeRioCallback as ScreenToggle
                p1.setVisible(false)
            }
            2 -> {
                try {
                    val p1 = callbacks_or_galbeRioCallback as ArrayList<PageChangeCallback>
                    for (mPageChangeListener in p1) {
                        mPageChangeListener.onPageScrollStateChanged(state)
                    }
                } catch (e: ConcurrentModificationException) {
                    throw IllegalStateException("Adding and removing callbacks during dispatch to callbacks is not supported", e)
                }
            }
            3 -> {
                val p1 = callbacks_or_galbeRioCallback as OnboardingScreen
                // The full-screen native path is taken when nativeAd is null, or when the user has
                // not purchased and the "onboarding_native_enable" preference is true, which is
                // the default.
                val shouldShowFullScreenNative = p1.nativeAd == null ||
                        (AppPreferences.isPurchased().not() && AppPreferences.preferences!!.getBoolean("onboarding_native_enable", true))

                if (shouldShowFullScreenNative) {
                    val connectivityManager = p1.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
                    val activeNetwork: Network? = connectivityManager.activeNetwork
                    var isConnected = false
                    if (activeNetwork != null) {
                        val networkCapabilities = connectivityManager.getNetworkCapabilities(activeNetwork)
                        if (networkCapabilities != null) {
                            // The device counts as online only when the network is validated and
                            // runs over cellular or Wi-Fi. Any other transport is treated as
                            // offline.
                            if (networkCapabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)) {
                                if (networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) || networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)) {
                                    isConnected = true
                                }
                            }
                        }
                    }
                    if (isConnected) {
                        AppActions.logAnalyticsEvent(p1, "onboarding_screen", "onboarding_showing_full_screen_native")
                        // States 4 and 1 get the same handling: the controls are hidden and
                        // pageRunnable is posted to run after 3500 ms.
                        if (state == 4) {
                            p1.binding.nextButton.setVisibility(View.GONE)
                            p1.binding.dotsIndicator.setVisibility(View.GONE)
                            p1.binding.titleText.setVisibility(View.GONE)
                            p1.binding.descriptionText.setVisibility(View.GONE)
                            p1.binding.topBar.setVisibility(View.GONE)
                            p1.pageRunnable?.let { sound ->
                                p1.handler?.postDelayed(sound, 3500)
                            }
                        } else if (state == 1) {
                            p1.binding.nextButton.setVisibility(View.GONE)
                            p1.binding.dotsIndicator.setVisibility(View.GONE)
                            p1.binding.titleText.setVisibility(View.GONE)
                            p1.binding.descriptionText.setVisibility(View.GONE)
                            p1.binding.topBar.setVisibility(View.GONE)
                            p1.pageRunnable?.let { sound ->
                                p1.handler?.postDelayed(sound, 3500)
                            }
                        } else {
                            // The pending pageRunnable is cancelled before the controls come back,
                            // so it cannot fire after the page has settled.
                            p1.pageRunnable?.let { sound ->
                                p1.handler?.removeCallbacks(sound)
                            }
                            p1.binding.nextButton.setVisibility(View.VISIBLE)
                            OnboardingScreen.updateButtonVisibility(p1, state)
                        }
                    } else {
                        // Without a usable connection, the regular onboarding controls are shown
                        // and the fallback is logged.
                        p1.binding.nextButton.setVisibility(View.VISIBLE)
                        OnboardingScreen.updateButtonVisibility(p1, state)
                        AppActions.logAnalyticsEvent(p1, "onboarding_screen", "onboarding_no_full_screen_native")
                    }
                } else {
                    p1.binding.nextButton.setVisibility(View.VISIBLE)
                    OnboardingScreen.updateButtonVisibility(p1, state)
                    AppActions.logAnalyticsEvent(p1, "onboarding_screen", "onboarding_no_full_screen_native")
                }
            }
            4 -> {
                val p1 = callbacks_or_galbeRioCallback as AddImageForSwapScreen
                // This runs at most once per stored preferences. After "swipe_up_done" is saved,
                // later scroll-state changes skip this branch, and the hints are hidden only on
                // that first pass.
                if (p1.nativeAd != null && !AppPreferences.preferences!!.getBoolean("swipe_up_done", false)) {
                    if (p1.nativeAd != null) {
                        AppPreferences.preferences!!.edit().putBoolean("swipe_up_done", true).apply()
                    }
                    p1.binding.swipeUpArrow.visibility = View.GONE
                    p1.binding.swipeUpText.visibility = View.GONE
                    p1.binding.swipeUpAnimation.visibility = View.GONE
                }
            }
        }
    }

    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
        when (disableObserver) {
            0 -> {
                val p1 = callbacks_or_galbeRioCallback as GalbeRioCallback
                p1.onPageScrolled(position, positionOffset)
            }
            2 -> {
                try {
                    val p1 = callbacks_or_galbeRioCallback as ArrayList<PageChangeCallback>
                    for (mPageChangeListener in p1) {
                        mPageChangeListener.onPageScrolled(position, positionOffset, positionOffsetPixels)
                    }
                } catch (e: ConcurrentModificationException) {
                    throw IllegalStateException("Adding and removing callbacks during dispatch to callbacks is not supported", e)
                }
            }
        }
    }

    private fun onDataChanged(position: Int) {}

    private fun onScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}
}
