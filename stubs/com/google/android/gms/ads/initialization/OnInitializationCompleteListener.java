// Stand-in for Google Mobile Ads (play-services-ads): SDK start-up listener (see AdsStandIn).
package com.google.android.gms.ads.initialization;

public interface OnInitializationCompleteListener {
  void onInitializationComplete(InitializationStatus initializationStatus);
}
