package app.adapter

import android.content.Context
import android.content.SharedPreferences
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import androidx.viewpager2.adapter.FragmentStateAdapter
import app.ads.AdHelper
import app.settings.AppSettings
import com.obvovex.face.swap.activities.OnboardingScreen

/**
 * Number of onboarding pages, either 4 or 6.
 */
class OnboardingPagerAdapter(activity: OnboardingScreen) : FragmentStateAdapter(activity) {
    lateinit var screen: OnboardingScreen

    // Six pages only when the extra pages may be shown and a validated cellular or Wi-Fi network is up
    override fun getItemCount(): Int {
        // screen must be assigned before the first count query or the lateinit read throws.
        val screen = this.screen
        // Entered unless a native ad exists and the user is premium; that case always gets 4
        // pages.
        if (AdHelper.onboardingNativeAd(screen) == null || !AppSettings.isPremium()) {
            if (AdHelper.onboardingNativeAd(screen) != null) {
                // Throws if AppSettings.preferences has not been initialised by the time an ad
                // exists.
                val preferences: SharedPreferences = AppSettings.preferences!!
                // When the setting is absent it defaults to enabled, so only an explicit false
                // trims to 4.
                if (!preferences.getBoolean("onboarding_native_enable", true)) {
                    return 4
                }
            }
            val connectivityManager =
                screen.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
            val activeNetwork: Network? = connectivityManager.activeNetwork
            if (activeNetwork != null) {
                val networkCapabilities: NetworkCapabilities? =
                    connectivityManager.getNetworkCapabilities(activeNetwork)
                // 16 is NET_CAPABILITY_VALIDATED, transport 0 is cellular and 1 is Wi-Fi; any
                // other transport or an unvalidated network gives 4.
                if (networkCapabilities != null && networkCapabilities.hasCapability(16) && (networkCapabilities.hasTransport(
                        0
                    ) || networkCapabilities.hasTransport(1))
                ) {
                    return 6
                }
            }
        }
        return 4
    }
}
