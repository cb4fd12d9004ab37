// Stand-in for Google Mobile Ads (play-services-ads): result of an interstitial load (see AdsStandIn).
package com.google.android.gms.ads.interstitial;

import com.google.android.gms.ads.AdLoadCallback;

public abstract class InterstitialAdLoadCallback extends AdLoadCallback<InterstitialAd> {}
