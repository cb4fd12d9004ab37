package ads

import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.rewarded.RewardedAd
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback

/**
 * The flag passed to callback means failure: true when loading fails, false when it succeeds.
 */
class RewardedAdCallback(val callback: (Boolean) -> Unit) : RewardedAdLoadCallback() {

    override fun onAdFailedToLoad(adError: LoadAdError) {
        RewardedAdHolder.rewardedAd = null
        // Notify the caller that the ad failed to load
        callback(true)
    }

    override fun onAdLoaded(ad: RewardedAd) {
        RewardedAdHolder.rewardedAd = ad
        // Notify the caller that the ad loaded successfully
        callback(false)
    }
}
