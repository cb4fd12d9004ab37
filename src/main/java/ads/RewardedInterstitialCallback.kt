package ads

import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.rewardedinterstitial.RewardedInterstitialAd
import com.google.android.gms.ads.rewardedinterstitial.RewardedInterstitialAdLoadCallback

/**
 * Writes the result into the shared companion slot and clears the loading flag on either outcome,
 * so a failed load can be retried.
 */
class RewardedInterstitialCallback(val manager: InterstitialAdManager2) :
    RewardedInterstitialAdLoadCallback() {

    override fun onAdLoaded(ad: RewardedInterstitialAd) {
        InterstitialAdManager2.interstitialAd = ad
        manager.loading = false
    }

    override fun onAdFailedToLoad(loadAdError: LoadAdError) {
        InterstitialAdManager2.interstitialAd = null
        manager.loading = false
    }
}
