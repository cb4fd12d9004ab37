/*
 * Loads a native ad into a FrameLayout and, when an ad arrives, replaces the frame's content with
 * a newly inflated native-ad layout. Premium users, and a native_enable flag that is off (it
 * defaults to false), hide the frame without making a request. Unlike NativeAdHelper there is no
 * network check, and the inflated layout hides its own shimmer at once rather than through a
 * listener.
 */
package ads

import android.view.View
import android.widget.FrameLayout
import androidx.fragment.app.FragmentActivity
import app.measurement.AppPreferences
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.VideoOptions
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.nativead.NativeAdOptions
import com.obvovex.face.swap.R
import databinding.NativeAdLayoutBinding

class NativeAdLoader {

    /**
     * Set from the loader callback each time an ad arrives, so it holds the latest ad delivered to
     * this instance.
     */
    var nativeAd: NativeAd? = null

    /**
     * Loads a Native Ad into the provided frame layout using AdLoader.
     */
    fun loadNativeAd(context: FragmentActivity, layout: FrameLayout) {
        // getInstance precedes the static AppPreferences reads, which use the shared preferences
        // it sets up.
        AppPreferences.getInstance(context)
        if (AppPreferences.isPremium()) {
            layout.visibility = View.GONE
            return
        }

        val nativeEnabled = AppPreferences.preferences!!.getBoolean("native_enable", false)
        if (!nativeEnabled) {
            layout.visibility = View.GONE
            return
        }

        // The frame becomes visible before the request, so its existing content shows until the ad
        // replaces it or a failure hides the frame.
        layout.visibility = View.VISIBLE

        val adUnitId = context.getString(R.string.native_ad_unit)
        val loaderBuilder = AdLoader.Builder(context, adUnitId)

        // The loaded ad is shown in a native-ad layout that replaces the frame's content.
        loaderBuilder.forNativeAd { ad ->
            nativeAd = ad
            val adLayout = NativeAdLayoutBinding.inflate(context.layoutInflater)
            adLayout.shimmerLayout.visibility = View.GONE
            adLayout.nativeAdView.visibility = View.VISIBLE
            NativeAdViewHelper.populateNativeAdView(ad, adLayout.nativeAdView)
            layout.removeAllViews()
            layout.addView(adLayout.root)
        }

        val videoOptions = VideoOptions.Builder().build()
        val nativeAdOptions = NativeAdOptions.Builder()
            .setVideoOptions(videoOptions)
            .build()
        loaderBuilder.withNativeAdOptions(nativeAdOptions)

        // A failed load hides the frame.
        loaderBuilder.withAdListener(object : AdListener() {
            override fun onAdFailedToLoad(loadAdError: LoadAdError) {
                layout.visibility = View.GONE
            }
        })
            .build()
            .loadAd(AdRequest.Builder().build())
    }
}
