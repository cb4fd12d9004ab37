// Stand-in for Google Mobile Ads (play-services-ads): rewarded interstitial ad; a load fails ("no fill") unless a
// test called AdsStandIn.fillNextLoad(), then it delivers a blank ad whose show() runs shown, the reward, then
// dismissed.
package com.google.android.gms.ads.rewardedinterstitial;

import android.app.Activity;
import android.content.Context;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdsStandIn;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.rewarded.RewardItem;

public abstract class RewardedInterstitialAd {
  private FullScreenContentCallback fullScreenContentCallback;

  public static void load(Context context, String adUnitId, AdRequest request,
      RewardedInterstitialAdLoadCallback callback) {
    AdsStandIn.load(() -> callback.onAdLoaded(new RewardedInterstitialAd() {}), callback::onAdFailedToLoad);
  }

  public FullScreenContentCallback getFullScreenContentCallback() {
    return fullScreenContentCallback;
  }

  public void setFullScreenContentCallback(FullScreenContentCallback callback) {
    this.fullScreenContentCallback = callback;
  }

  public void show(Activity activity, OnUserEarnedRewardListener listener) {
    AdsStandIn.showFullScreen(() -> fullScreenContentCallback,
        () -> listener.onUserEarnedReward(RewardItem.DEFAULT_REWARD));
  }
}
