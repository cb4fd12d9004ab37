/*
 * Records the outcome of an app-open ad load on the AppOpenManager. Success stores the ad and its
 * load time in epoch milliseconds, and either outcome clears isLoadingAd.
 */
package ads

import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.appopen.AppOpenAd
import com.obvovex.face.swap.monetization.AppOpenManager
import java.util.Date

class AppOpenLoadListener(val appOpenManager: AppOpenManager) : AppOpenAd.AppOpenAdLoadCallback() {
    override fun onAdLoaded(ad: AppOpenAd) {
        appOpenManager.appOpenAd = ad
        appOpenManager.isLoadingAd = false
        appOpenManager.loadTime = Date().time
    }

    override fun onAdFailedToLoad(loadAdError: LoadAdError) {
        appOpenManager.isLoadingAd = false
    }
}
