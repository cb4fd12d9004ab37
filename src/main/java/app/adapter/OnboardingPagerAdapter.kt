package app.adapter

import android.content.Context
import android.content.SharedPreferences
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import app.measurement.AppPreferences
import app.ui.promo.BannerAdFragment
import app.ui.promo.EnhancePromoFragment
import app.ui.promo.GalbeRioPromoFragment
import app.ui.promo.NativeAdFragment
import app.ui.promo.RemoveBackgroundFragment
import app.ui.promo.UnleashFragment
import com.obvovex.face.swap.activities.OnboardingScreen

/**
 * The onboarding pages, either 4 or 6.
 */
class OnboardingPagerAdapter(activity: OnboardingScreen) : FragmentStateAdapter(activity) {
    lateinit var screen: OnboardingScreen
    /** The count from the first query: the pager's pages stay fixed while it shows them. */
    private var pageCount = 0

    // Six pages only when the extra pages may be shown and a validated cellular or Wi-Fi network is up
    override fun getItemCount(): Int {
        if (pageCount != 0) return pageCount
        // screen must be assigned before the first count query or the lateinit read throws.
        val screen = this.screen
        // Entered unless preferences exist and the user is premium; that case always gets 4
        // pages.
        if (screen.sharedState == null || !AppPreferences.isPremium()) {
            if (screen.sharedState != null) {
                val preferences: SharedPreferences = AppPreferences.preferences!!
                // When the setting is absent it defaults to enabled, so only an explicit false
                // trims to 4.
                if (!preferences.getBoolean("onboarding_native_enable", true)) {
                    return 4.also { pageCount = it }
                }
            }
            val connectivityManager =
                screen.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
            val activeNetwork: Network? = connectivityManager.activeNetwork
            if (activeNetwork != null) {
                val networkCapabilities: NetworkCapabilities? =
                    connectivityManager.getNetworkCapabilities(activeNetwork)
                // Only a validated cellular or Wi-Fi network gives 6 pages; any
                // other transport or an unvalidated network gives 4.
                if (networkCapabilities != null && networkCapabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED) && (networkCapabilities.hasTransport(
                        NetworkCapabilities.TRANSPORT_CELLULAR
                    ) || networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI))
                ) {
                    return 6.also { pageCount = it }
                }
            }
        }
        return 4.also { pageCount = it }
    }

    // Of six pages, 1 and 4 are the full-screen native ads (PageChangeDispatcher role 3).
    override fun createFragment(position: Int): Fragment =
        if (itemCount == 6) {
            when (position) {
                0 -> GalbeRioPromoFragment()
                1 -> NativeAdFragment()
                2 -> EnhancePromoFragment()
                3 -> RemoveBackgroundFragment()
                4 -> BannerAdFragment()
                else -> UnleashFragment()
            }
        } else {
            when (position) {
                0 -> GalbeRioPromoFragment()
                1 -> EnhancePromoFragment()
                2 -> RemoveBackgroundFragment()
                else -> UnleashFragment()
            }
        }
}
