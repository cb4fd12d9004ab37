package ads

import android.view.View
import android.widget.FrameLayout
import androidx.fragment.app.FragmentActivity
import app.measurement.AppPreferences
import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.VideoOptions
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.nativead.NativeAdOptions
import di.KoinLocator

class NativeAdLoader {

    var nativeAd: NativeAd? = null

    /**
     * Loads a Native Ad into the provided frame layout using AdLoader.
     */
    fun loadNativeAd(context: FragmentActivity, layout: FrameLayout) {
        // The locator call precedes the static AppPreferences reads, which use the shared
        // preferences it sets up.
        KoinLocator.getAppPreferences(context)
        if (AppPreferences.isAppPurchased()) {
            layout.visibility = View.GONE
            return
        }

        KoinLocator.getAppPreferences(context)
        // The native_enable flag defaults to false, so native ads stay hidden until the flag is
        // stored as true.
        val nativeEnabled = AppPreferences.preferences!!.getBoolean("native_enable", false)
        if (!nativeEnabled) {
            layout.visibility = View.GONE
            return
        }

        layout.visibility = View.VISIBLE

        val adUnitId = context.getString(2132017236)
        val loaderBuilder = AdLoader.Builder(context, adUnitId)

        // Mode 5 selects this loader's behaviour inside NativeAdLoadedListener.
        loaderBuilder.forNativeAd(callbacks.NativeAdLoadedListener(this, context, layout, 5))

        val videoOptions = VideoOptions.Builder().build()
        val nativeAdOptions = NativeAdOptions.Builder()
            .setVideoOptions(videoOptions)
            .build()
        loaderBuilder.withNativeAdOptions(nativeAdOptions)

        // FileFilter receives the layout so load events can update its visibility.
        loaderBuilder.withAdListener(FileFilter(layout))
            .build()
            .loadAd(AdRequest.Builder().build())
    }
}
