// Stand-in for Google Mobile Ads (play-services-ads): events of a banner or native load (see AdsStandIn).
package com.google.android.gms.ads;

public abstract class AdListener {
  public void onAdFailedToLoad(LoadAdError loadAdError) {}

  public void onAdLoaded() {}
}
