/*
 * Builds an adaptive banner AdView for an activity and requests it with a collapsible-banner
 * extra. A NativeAdListener in banner mode gets the result: on load it moves the view into the
 * banner container, and on failure it hides the container and reports the error. The AdView is
 * kept in adView so that the listener can read it back. An empty ad unit id, or any exception
 * during setup, empties and hides the banner container and reports through the ErrorCallback
 * instead.
 */
package ads

import android.os.Bundle
import android.util.DisplayMetrics
import android.view.Display
import android.view.View
import android.widget.LinearLayout
import app.activity.LocalizedActivity
import com.google.ads.mediation.admob.AdMobAdapter
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.AdView

class BannerAdHelper {
    /**
     * Read back by NativeAdListener when the load finishes, and replaced on each loadBanner call.
     */
    var adView: AdView? = null

    /**
     * Loads an Adaptive Banner Ad with a callback for events
     */
    fun loadBanner(
        activity: LocalizedActivity,
        adContainer: LinearLayout,
        adBannerContainer: LinearLayout,
        adUnitId: String,
        callback: ErrorCallback
    ) {
        try {
            if (adUnitId.length > 0) {
                adContainer.visibility = View.VISIBLE

                // Create AdView
                adView = AdView(activity).apply {
                    this.adUnitId = adUnitId

                    // Calculate adaptive banner size based on container width, falling back to screen width
                    val adSize = getAdSize(activity, adBannerContainer)
                    if (adSize != null) {
                        this.setAdSize(adSize)
                    }
                }

                // Create request with collapsible banner extra
                val builder = AdRequest.Builder()
                val extras = Bundle().apply {
                    // Asks for a banner that collapses toward the bottom edge, passed to the AdMob
                    // adapter as a network extra rather than as a standard request field.
                    putString("collapsible", "bottom")
                }
                val adRequest = builder
                    .addNetworkExtrasBundle(AdMobAdapter::class.java, extras)
                    .build()

                adView?.loadAd(adRequest)

                // Listener to handle container visibility and callbacks
                adView?.setAdListener(
                    NativeAdListener(
                        this,
                        adBannerContainer,
                        callback,
                        2
                    )
                )
            } else {
                adBannerContainer.removeAllViews()
                adBannerContainer.visibility = View.GONE
                // A fixed message is reported here; it is not built from any check made in this
                // method.
                callback.onError("adEnable = 1, isAppPurchased = false, isInternetConnected = true")
            }
        } catch (e: Exception) {
            adBannerContainer.removeAllViews()
            adBannerContainer.visibility = View.GONE
            callback.onError(e.message.toString())
        }
    }

    companion object {
        /**
         * Calculate AdSize based on the given activity and container
         */
        fun getAdSize(activity: LocalizedActivity, adContainer: LinearLayout): AdSize {
            val display: Display = activity.windowManager.defaultDisplay
            val outMetrics = DisplayMetrics()
            display.getMetrics(outMetrics)

            val density = outMetrics.density
            // A container that has not been laid out yet reports a width of 0, so the full screen
            // width is used instead.
            var adWidthPixels = adContainer.width.toFloat()
            if (adWidthPixels == 0f) {
                adWidthPixels = outMetrics.widthPixels.toFloat()
            }

            // Converts pixels to density-independent units, truncating. For example, 1080 px at
            // density 2.75 gives 392.7, which becomes an ad width of 392.
            val adWidth = (adWidthPixels / density).toInt()
            return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(activity, adWidth)
        }
    }
}
