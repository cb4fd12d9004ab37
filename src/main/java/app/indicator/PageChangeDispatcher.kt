/*
 * ViewPager2 page callback whose kind chooses both the screen it acts on and the event it reacts
 * to: kind 3 handles onPageSelected for an OnboardingScreen, kind 4 handles
 * onPageScrollStateChanged for an AddImageForSwapScreen, and in these two overrides every other
 * kind does nothing. On onboarding, each selected page checks the full-screen native condition and
 * a validated cellular or Wi-Fi network, then logs one of two analytics events. It then either
 * hides the page controls and schedules pageRunnable on the screen's handler, or cancels that
 * runnable and restores the next button. On the swap screen, the first scroll state change while
 * sharedState is set stores "swipe_up_done" in preferences and hides the swipe-up hint views.
 */
package app.indicator

import app.measurement.AppPreferences
import androidx.viewpager2.widget.ViewPager2
import com.obvovex.face.swap.activities.OnboardingScreen
import com.obvovex.face.swap.activities.swap.AddImageForSwapScreen
import app.activity.AppActions
import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import android.view.View

// kind selects which screen this callback serves: 3 onboarding, 4 the swap screen's hint
class PageChangeDispatcher(val kind: Int, val target: Any) : ViewPager2.OnPageChangeCallback() {

    /**
     * Role 3 runs on each selected onboarding page, position being the page.
     */
    override fun onPageSelected(position: Int) {
        when (kind) {
            3 -> {
                val p1 = target as OnboardingScreen
                // The full-screen native path is taken when sharedState is null, or when the user has
                // not purchased and the "onboarding_native_enable" preference is true, which is
                // the default.
                val shouldShowFullScreenNative = p1.sharedState == null ||
                        (AppPreferences.isPremium().not() && AppPreferences.preferences!!.getBoolean("onboarding_native_enable", true))

                // Because of short-circuiting, the preference is read only when sharedState is
                // non-null and isPremium() is false.
                if (shouldShowFullScreenNative) {
                    // Connected means the active network is validated and runs over cellular or
                    // Wi-Fi; no active network, no capabilities, an unvalidated network, or one on
                    // another transport alone leaves isConnected false.
                    val connectivityManager = p1.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
                    val activeNetwork: Network? = connectivityManager.activeNetwork
                    var isConnected = false
                    if (activeNetwork != null) {
                        val networkCapabilities = connectivityManager.getNetworkCapabilities(activeNetwork)
                        if (networkCapabilities != null) {
                            if (networkCapabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)) {
                                if (networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) || networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)) {
                                    isConnected = true
                                }
                            }
                        }
                    }
                    if (isConnected) {
                        // Logged on every selection that passes both checks, including pages other
                        // than 1 and 4.
                        AppActions.logAnalyticsEvent(p1, "onboarding_screen", "onboarding_showing_full_screen_native")
                        // Pages 4 and 1 (the full-screen native ads) get the same handling: the
                        // controls are hidden and pageRunnable is posted to run after 3500 ms.
                        if (position == 4) {
                            p1.binding.nextButton.setVisibility(View.GONE)
                            p1.binding.dotsIndicator.setVisibility(View.GONE)
                            p1.binding.titleText.setVisibility(View.GONE)
                            p1.binding.descriptionText.setVisibility(View.GONE)
                            p1.binding.topBar.setVisibility(View.GONE)
                            p1.pageRunnable?.let { sound ->
                                p1.handler?.postDelayed(sound, 3500)
                            }
                        } else if (position == 1) {
                            p1.binding.nextButton.setVisibility(View.GONE)
                            p1.binding.dotsIndicator.setVisibility(View.GONE)
                            p1.binding.titleText.setVisibility(View.GONE)
                            p1.binding.descriptionText.setVisibility(View.GONE)
                            p1.binding.topBar.setVisibility(View.GONE)
                            p1.pageRunnable?.let { sound ->
                                p1.handler?.postDelayed(sound, 3500)
                            }
                        } else {
                            // Moving to any other page removes a pending pageRunnable, so one
                            // posted on page 1 or 4 does not run 3500 ms later on a different
                            // page.
                            p1.pageRunnable?.let { sound ->
                                p1.handler?.removeCallbacks(sound)
                            }
                            p1.binding.nextButton.setVisibility(View.VISIBLE)
                            OnboardingScreen.updateButtonVisibility(p1, position)
                        }
                    } else {
                        // The offline case ends the same way as the ineligible case below: the
                        // next button is shown, updateButtonVisibility adjusts the controls for
                        // this position, and the no-full-screen event is logged.
                        p1.binding.nextButton.setVisibility(View.VISIBLE)
                        OnboardingScreen.updateButtonVisibility(p1, position)
                        AppActions.logAnalyticsEvent(p1, "onboarding_screen", "onboarding_no_full_screen_native")
                    }
                } else {
                    p1.binding.nextButton.setVisibility(View.VISIBLE)
                    OnboardingScreen.updateButtonVisibility(p1, position)
                    AppActions.logAnalyticsEvent(p1, "onboarding_screen", "onboarding_no_full_screen_native")
                }
            }
        }
    }

    /**
     * Runs on every scroll state change whatever the state value; once "swipe_up_done" reads true,
     * later calls skip the block, so the hint is hidden and the flag written at most once while it
     * stays set.
     */
    override fun onPageScrollStateChanged(state: Int) {
        when (kind) {
            4 -> {
                val p1 = target as AddImageForSwapScreen
                if (p1.sharedState != null && !AppPreferences.preferences!!.getBoolean("swipe_up_done", false)) {
                    if (p1.sharedState != null) {
                        AppPreferences.preferences!!.edit().putBoolean("swipe_up_done", true).apply()
                    }
                    p1.binding.swipeUpArrow.visibility = View.GONE
                    p1.binding.swipeUpText.visibility = View.GONE
                    p1.binding.swipeUpAnimation.visibility = View.GONE
                }
            }
        }
    }
}
