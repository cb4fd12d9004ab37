package ads

import android.app.Activity
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback
import kotlin.jvm.internal.Ref

/**
 * InterstitialAdManager's load result: a loaded ad is kept, gets the manager's content callback and is shown
 * at once; a failed load closes the loading dialog and tells the caller no ad was shown.
 */
class InterstitialLoadCallback(
    val manager: InterstitialAdManager,
    val isLoaded: Ref.BooleanRef,
    val activity: Activity
) : InterstitialAdLoadCallback() {

    override fun onAdLoaded(ad: InterstitialAd) {
        // Set first, so whoever holds this Ref sees the success before the ad opens.
        isLoaded.element = true
        manager.interstitialAd = ad
        // Attached before show so the manager's callback receives this ad's dismiss and
        // show-failure events.
        ad.fullScreenContentCallback = manager.callback
        // The pending state is cleared before show, so the loading dialog does not cover the ad.
        manager.cancelPending()
        ad.show(activity)
    }

    override fun onAdFailedToLoad(loadAdError: LoadAdError) {
        manager.interstitialAd = null
        manager.cancelPending()
        // A null listener means nobody is told of the failure.
        manager.listener?.onResult(false)
    }
}
