// Stand-in for Google Mobile Ads (play-services-ads): result of a rewarded load (see AdsStandIn).
package com.google.android.gms.ads.rewarded;

import com.google.android.gms.ads.AdLoadCallback;

public abstract class RewardedAdLoadCallback extends AdLoadCallback<RewardedAd> {}
