package ads

import com.google.android.gms.ads.OnUserEarnedRewardListener

/**
 * Rewarded-interstitial result (RewardedInterstitialAdManager.showAd): the reward comes through onUserEarnedReward,
 * onResult tells whether the ad was shown (false when none was ready or it failed to show).
 */
interface ResultCallback : OnUserEarnedRewardListener {
    fun onResult(value: Boolean)
}
