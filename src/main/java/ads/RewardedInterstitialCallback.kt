/*
 * Load callback for a rewarded interstitial. It stores the loaded ad, or null on failure, in the
 * manager's shared slot and in both cases clears the manager's loading flag so showAd can start
 * another load.
 */
package ads

import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.rewardedinterstitial.RewardedInterstitialAd
import com.google.android.gms.ads.rewardedinterstitial.RewardedInterstitialAdLoadCallback

class RewardedInterstitialCallback(val manager: RewardedInterstitialAdManager) :
    RewardedInterstitialAdLoadCallback() {

    override fun onAdLoaded(ad: RewardedInterstitialAd) {
        RewardedInterstitialAdManager.rewardedInterstitialAd = ad
        manager.loading = false
    }

    override fun onAdFailedToLoad(loadAdError: LoadAdError) {
        RewardedInterstitialAdManager.rewardedInterstitialAd = null
        manager.loading = false
    }
}
