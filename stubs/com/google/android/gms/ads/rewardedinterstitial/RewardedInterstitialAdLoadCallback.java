// Stand-in for Google Mobile Ads (play-services-ads): result of a rewarded interstitial load (see AdsStandIn).
package com.google.android.gms.ads.rewardedinterstitial;

import com.google.android.gms.ads.AdLoadCallback;

public abstract class RewardedInterstitialAdLoadCallback extends AdLoadCallback<RewardedInterstitialAd> {}
