/*
 * Handles native and banner load results; the meaning of target, container and callback depends on
 * mode. In modes 0 and 1, target is a shimmer placeholder, container is a NativeAdView and
 * callback is an optional (Boolean) -> Unit; the two modes act the same. In any other mode, target
 * is a BannerAdHelper, container is the LinearLayout hosting the banner, and callback is an
 * ErrorCallback, which must be non-null for the failure path cast to succeed.
 */
package ads

import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import com.facebook.shimmer.ShimmerFrameLayout
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.nativead.NativeAdView

class NativeAdListener(
    val target: Any,
    val container: ViewGroup,
    val callback: Any?,
    val mode: Int
) : AdListener() {
    override fun onAdLoaded() {
        when (mode) {
            0 -> {
                super.onAdLoaded()
                val shimmerFrameLayout = target as ShimmerFrameLayout
                shimmerFrameLayout.visibility = View.GONE

                val nativeAdView = container as NativeAdView
                nativeAdView.visibility = View.VISIBLE
                (callback as ((Boolean) -> Unit)?)?.invoke(true)
            }
            1 -> {
                super.onAdLoaded()
                val shimmerFrameLayout = target as ShimmerFrameLayout
                shimmerFrameLayout.visibility = View.GONE

                val nativeAdView = container as NativeAdView
                nativeAdView.visibility = View.VISIBLE
                (callback as ((Boolean) -> Unit)?)?.invoke(true)
            }
            else -> {
                val helper = target as BannerAdHelper
                // Reading adView from the helper is guarded; if it fails, the update is abandoned
                // and the container is left as it is.
                var adView: AdView? = null
                try {
                    adView = helper.adView
                } catch (e: Exception) {
                    return
                }

                val linearLayout = container as LinearLayout
                try {
                    if (adView != null) {
                        // The AdView is detached from its current parent first, because a view can
                        // have only one parent and addView would throw otherwise.
                        val parentView = adView.parent as ViewGroup?
                        if (parentView != null) {
                            parentView.removeView(adView)
                        }
                        // Clearing first keeps exactly one banner in the container when a
                        // refreshed ad loads again.
                        linearLayout.removeAllViews()
                        linearLayout.addView(adView)
                        // A failed refresh before this one may have hidden the container.
                        linearLayout.visibility = View.VISIBLE
                    } else {
                        linearLayout.removeAllViews()
                        linearLayout.visibility = View.GONE
                    }
                } catch (ignored: Exception) {}
            }
        }
    }

    /**
     * Modes 0 and 1 log the error, hide the placeholder and report false; the banner mode hides the
     * container and passes the message on.
     */
    override fun onAdFailedToLoad(loadAdError: LoadAdError) {
        when (mode) {
            0 -> {
                Log.e("nativeAdError", "domain: ${loadAdError.domain}, code: ${loadAdError.code}, message: ${loadAdError.message}\"")
                // No ad comes: the placeholder goes (the ad view is still hidden).
                (target as ShimmerFrameLayout).visibility = View.GONE
                (callback as ((Boolean) -> Unit)?)?.invoke(false)
            }
            1 -> {
                Log.e("nativeAdError", "domain: ${loadAdError.domain}, code: ${loadAdError.code}, message: ${loadAdError.message}\"")
                // No ad comes: the placeholder goes (the ad view is still hidden).
                (target as ShimmerFrameLayout).visibility = View.GONE
                (callback as ((Boolean) -> Unit)?)?.invoke(false)
            }
            else -> {
                val linearLayout = container as LinearLayout
                // Only visibility changes here; any banner already added stays inside the
                // container.
                linearLayout.visibility = View.GONE
                (callback as ErrorCallback).onError(loadAdError.message)
            }
        }
    }
}
