/*
 * Fills a caller's NativeAdView with a native ad, showing a shimmer placeholder while it loads.
 * Each call first sets up the shared AppPreferences. Both views are hidden and the call returns if
 * the native_ad flag is off, if the network lacks an internet-capable Wi-Fi or cellular transport,
 * or if the user is premium. Otherwise the placeholder shows and an AdLoader for adId populates
 * the view through NativeAdViewHelper. A NativeAdListener in mode 0 then reveals the ad view on
 * load, or hides the placeholder on failure.
 */
package ads

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.view.View
import app.activity.LocalizedActivity
import app.measurement.AppPreferences
import com.facebook.shimmer.ShimmerFrameLayout
import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.VideoOptions
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.nativead.NativeAdOptions
import com.google.android.gms.ads.nativead.NativeAdView
import com.obvovex.face.swap.R

object NativeAdHelper {

    /**
     * Holds the most recently loaded ad. Because this object is a process-wide singleton, every
     * successful load from any caller replaces it.
     */
    var nativeAd: NativeAd? = null
    var config: AppPreferences? = null

    /**
     * Load a native ad into the provided shimmer layout and native ad view.
     */
    fun loadNativeAd(
        activity: LocalizedActivity,
        adFrame: ShimmerFrameLayout,
        nativeAdView: NativeAdView,
        adId: String
    ) {
        // The !! reads below rely on this setup creating AppPreferences.preferences when they are
        // missing.
        if (config == null) {
            if (AppPreferences.instance == null || AppPreferences.preferences == null) {
                val instance = AppPreferences(18)
                if (AppPreferences.preferences == null) {
                    AppPreferences.preferences = activity.getSharedPreferences(
                        activity.getString(R.string.preference_file_key), Context.MODE_PRIVATE
                    )
                }
                AppPreferences.instance = instance
            }
            config = AppPreferences.instance
        }

        // Check if native ads are enabled in preferences
        if (config != null) {
            // This key defaults to true, so a missing value allows native ads; NativeAdLoader
            // reads native_enable with a default of false instead.
            val nativeEnabled = AppPreferences.preferences!!.getBoolean("native_ad", true)
            if (!nativeEnabled) {
                adFrame.visibility = View.GONE
                nativeAdView.visibility = View.GONE
                return
            }
        }

        val cm = activity.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val activeNetwork = cm.activeNetwork
        if (activeNetwork == null) {
            adFrame.visibility = View.GONE
            nativeAdView.visibility = View.GONE
            return
        } else {
            val capabilities = cm.getNetworkCapabilities(activeNetwork)
            if (capabilities == null || !capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)) {
                adFrame.visibility = View.GONE
                nativeAdView.visibility = View.GONE
                return
            } else {
                val hasWifi = capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)
                val hasCellular = capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)
                if (!hasWifi && !hasCellular) {
                    adFrame.visibility = View.GONE
                    nativeAdView.visibility = View.GONE
                    return
                }
            }
        }

        // If this is a purchased app user
        if (config != null && AppPreferences.isPremium()) {
            adFrame.visibility = View.GONE
            nativeAdView.visibility = View.GONE
            return
        }

        try {
            adFrame.visibility = View.VISIBLE
            // The ad view stays hidden until NativeAdListener reveals it in onAdLoaded.
            nativeAdView.visibility = View.GONE
        } catch (e: Exception) {
            e.printStackTrace()
        }

        val builder = AdLoader.Builder(activity, adId)

        // Set up the listener that receives the loaded native ad
        builder.forNativeAd { ad ->
            nativeAd = ad
            NativeAdViewHelper.populateNativeAdView(ad, nativeAdView)
        }

        val options = NativeAdOptions.Builder()
            .setVideoOptions(
                VideoOptions.Builder()
                    .setStartMuted(true)
                    .build()
            )
            .build()
        builder.withNativeAdOptions(options)

        // No completion callback is passed, so the listener only switches the two views'
        // visibility.
        val adLoader = builder.withAdListener(
            NativeAdListener(adFrame, nativeAdView, null, 0)
        ).build()

        adLoader.loadAd(AdRequest.Builder().build())
    }
}
