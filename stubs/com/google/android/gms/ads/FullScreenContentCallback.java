// Stand-in for Google Mobile Ads (play-services-ads): events of a full-screen ad (see AdsStandIn).
package com.google.android.gms.ads;

public abstract class FullScreenContentCallback {
  public void onAdDismissedFullScreenContent() {}

  public void onAdFailedToShowFullScreenContent(AdError adError) {}

  public void onAdShowedFullScreenContent() {}
}
