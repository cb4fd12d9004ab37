// Stand-in for Google Mobile Ads (play-services-ads): rewarded ad; a load fails ("no fill") unless a test called
// AdsStandIn.fillNextLoad(), then it delivers a blank ad whose show() runs shown, the reward, then dismissed.
package com.google.android.gms.ads.rewarded;

import android.app.Activity;
import android.content.Context;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdsStandIn;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.OnUserEarnedRewardListener;

public abstract class RewardedAd {
  private FullScreenContentCallback fullScreenContentCallback;

  public static void load(Context context, String adUnitId, AdRequest request, RewardedAdLoadCallback callback) {
    AdsStandIn.load(() -> callback.onAdLoaded(new RewardedAd() {}), callback::onAdFailedToLoad);
  }

  public void setFullScreenContentCallback(FullScreenContentCallback callback) {
    this.fullScreenContentCallback = callback;
  }

  public void show(Activity activity, OnUserEarnedRewardListener listener) {
    // Every show grants the reward in this stub; the SDK grants it only when the user earns it.
    AdsStandIn.showFullScreen(() -> fullScreenContentCallback,
        () -> listener.onUserEarnedReward(RewardItem.DEFAULT_REWARD));
  }
}
