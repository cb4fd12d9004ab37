package ads

import com.google.android.gms.ads.rewarded.RewardedAd

/** The rewarded ad a save screen loaded (RewardedAdCallback), shown when the user unlocks the result. */
object RewardedAdHolder {
    @JvmStatic
    var rewardedAd: RewardedAd? = null
}
