/*
 * Loads one native ad into a given NativeAdView, with a shimmer layout as the placeholder while it
 * loads. loadNativeAd checks, in order, the native_ad preference, a validated cellular or Wi-Fi
 * connection and premium status, and hides both views when any check fails. Otherwise it shows the
 * shimmer, builds a loader for muted video, and on success swaps the shimmer for the ad view or on
 * failure hides both. populateNativeAdView binds the view's asset slots and fills them from the
 * ad. The object keeps the latest loaded ad and the preferences holder, shared across all callers.
 */
package ads

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.text.TextUtils
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.RatingBar
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import app.measurement.AppPreferences
import com.facebook.shimmer.ShimmerFrameLayout
import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.VideoOptions
import com.google.android.gms.ads.nativead.MediaView
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.nativead.NativeAdOptions
import com.google.android.gms.ads.nativead.NativeAdView
import com.obvovex.face.swap.R

object NativeAdViewHelper {
    /**
     * Last ad loaded by any call; each new load overwrites it.
     */
    var nativeAd: NativeAd? = null
    /**
     * Set on the first call and reused by later calls.
     */
    var adConfig: AppPreferences? = null

    fun loadNativeAd(
        activity: FragmentActivity,

        shimmer2: ShimmerFrameLayout,
        nativeAdView2: NativeAdView,
        nativeAdId: String
    ) {
        if (adConfig == null) {
            // Lazily creates the shared preferences holder
            if (AppPreferences.instance == null || AppPreferences.preferences == null) {
                val config = AppPreferences(18)
                // An existing SharedPreferences is kept; only a missing one is opened from the
                // app's preference file.
                if (AppPreferences.preferences == null) {
                    AppPreferences.preferences =
                        activity.getSharedPreferences(activity.getString(R.string.preference_file_key), Context.MODE_PRIVATE)
                }
                AppPreferences.instance = config
            }
            adConfig = AppPreferences.instance
        }

        if (adConfig != null) {
            // A missing key reads as true, so the ad loads unless the flag was stored as false.
            // The !! relies on preferences having been set by the block above.
            if (!AppPreferences.preferences!!.getBoolean("native_ad", true)) {
                shimmer2.visibility = View.GONE
                nativeAdView2.visibility = View.GONE
                return
            }
        }

        val connectivityManager = activity.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val activeNetwork = connectivityManager.activeNetwork
        val capabilities = activeNetwork?.let { connectivityManager.getNetworkCapabilities(it) }

        // Online only with a validated network on cellular or Wi-Fi, so an Ethernet-only link or
        // an unvalidated Wi-Fi network gives false. No active network leaves capabilities null,
        // which also gives false.
        val isConnected = capabilities?.let {
            it.hasCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED) &&
                    (it.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) || it.hasTransport(
                        NetworkCapabilities.TRANSPORT_WIFI
                    ))
        } ?: false

        if (!isConnected) {
            shimmer2.visibility = View.GONE
            nativeAdView2.visibility = View.GONE
            return
        }

        if (adConfig != null && AppPreferences.isPremium()) {
            shimmer2.visibility = View.GONE
            nativeAdView2.visibility = View.GONE
            return
        }

        // The shimmer stands in until the load settles; exceptions from the visibility changes are
        // printed and ignored.
        try {
            shimmer2.visibility = View.VISIBLE
            nativeAdView2.visibility = View.GONE
        } catch (e: Exception) {
            e.printStackTrace()
        }

        // The native ad callback populates the view and stores the ad, so onAdLoaded below fills
        // the same view again from this load's ad.
        var loadedAd: NativeAd? = null
        // forNativeAd passes each delivered ad to the lambda, which updates the shared slot, the
        // local loadedAd read by onAdLoaded, and the view.
        val builder = AdLoader.Builder(activity, nativeAdId)
            .forNativeAd { ad ->
                nativeAd = ad
                loadedAd = ad
                populateNativeAdView(ad, nativeAdView2)
            }

        // Video ads start muted.
        val videoOptions = VideoOptions.Builder()
            .setStartMuted(true)
            .build()

        val adOptions = NativeAdOptions.Builder()
            .setVideoOptions(videoOptions)
            .build()

        builder.withNativeAdOptions(adOptions)

        val adLoader = builder.withAdListener(object : com.google.android.gms.ads.AdListener() {
            override fun onAdLoaded() {
                // Uses this load's ad, not the shared nativeAd, which a later load from another
                // screen may already have replaced. The ad view then takes the placeholder's place.
                populateNativeAdView(loadedAd, nativeAdView2)
                shimmer2.visibility = View.GONE
                nativeAdView2.visibility = View.VISIBLE
            }

            // On failure neither the placeholder nor an empty ad view is left on screen.
            override fun onAdFailedToLoad(loadAdError: LoadAdError) {
                shimmer2.visibility = View.GONE
                nativeAdView2.visibility = View.GONE
            }
        }).build()

        adLoader.loadAd(AdRequest.Builder().build())
    }

    /**
     * Asset views are looked up by id and assigned to the NativeAdView before they are filled, and
     * setNativeAd comes last so the ad is registered with the finished view. With a null ad every
     * field reads as null, so the texts are cleared and the optional assets are hidden. Each cast
     * throws ClassCastException if the layout uses another widget type for that id.
     */
    fun populateNativeAdView(nativeAdToInflate: NativeAd?, nativeAdView2: NativeAdView) {

        nativeAdView2.mediaView = nativeAdView2.findViewById<MediaView>(R.id.nativeAdMedia)
        nativeAdView2.headlineView = nativeAdView2.findViewById(R.id.nativeAdHeadline)
        nativeAdView2.bodyView = nativeAdView2.findViewById(R.id.nativeAdBody)
        nativeAdView2.callToActionView = nativeAdView2.findViewById(R.id.nativeAdCallToAction)
        nativeAdView2.iconView = nativeAdView2.findViewById(R.id.nativeAdAppIcon)
        nativeAdView2.priceView = nativeAdView2.findViewById(R.id.nativeAdPrice)
        nativeAdView2.storeView = nativeAdView2.findViewById(R.id.nativeAdStore)
        nativeAdView2.starRatingView = nativeAdView2.findViewById(R.id.nativeAdStars)
        nativeAdView2.advertiserView = nativeAdView2.findViewById(R.id.nativeAdAdvertiser)

        (nativeAdView2.headlineView as TextView).text = nativeAdToInflate?.headline
        (nativeAdView2.bodyView as TextView).text = nativeAdToInflate?.body
        (nativeAdView2.callToActionView as Button).text = nativeAdToInflate?.callToAction

        val icon = nativeAdToInflate?.icon
        if (icon != null) {
            (nativeAdView2.iconView as ImageView).setVisibility(View.VISIBLE)
            (nativeAdView2.iconView as ImageView).setImageDrawable(icon.drawable)
        } else {
            (nativeAdView2.iconView as ImageView).visibility = View.GONE
        }

        val price = nativeAdToInflate?.price
        // isEmpty treats null and empty text alike, so an ad without a price hides the price view
        // instead of showing a blank one.
        if (TextUtils.isEmpty(price)) {
            (nativeAdView2.priceView as TextView).visibility = View.GONE
        } else {
            (nativeAdView2.priceView as TextView).visibility = View.VISIBLE
            (nativeAdView2.priceView as TextView).text = price
        }

        val store = nativeAdToInflate?.store
        if (TextUtils.isEmpty(store)) {
            (nativeAdView2.storeView as TextView).visibility = View.GONE
        } else {
            (nativeAdView2.storeView as TextView).visibility = View.VISIBLE
            (nativeAdView2.storeView as TextView).text = store
        }

        val starRating = nativeAdToInflate?.starRating
        // The rating comes as a Double and the RatingBar takes a Float; for example 4.5 becomes
        // 4.5f.
        if (starRating == null) {
            (nativeAdView2.starRatingView as RatingBar).visibility = View.GONE
        } else {
            (nativeAdView2.starRatingView as RatingBar).rating = starRating.toFloat()
            (nativeAdView2.starRatingView as RatingBar).visibility = View.VISIBLE
        }

        val advertiser = nativeAdToInflate?.advertiser
        if (TextUtils.isEmpty(advertiser)) {
            (nativeAdView2.advertiserView as TextView).visibility = View.GONE
        } else {
            (nativeAdView2.advertiserView as TextView).visibility = View.VISIBLE
            (nativeAdView2.advertiserView as TextView).text = advertiser
        }
        nativeAdView2.setNativeAd(nativeAdToInflate)
    }
}
