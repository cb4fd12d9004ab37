// Stand-in for Google Mobile Ads (play-services-ads): interstitial ad; a load fails ("no fill") unless a test
// called AdsStandIn.fillNextLoad(), then it delivers a blank ad whose show() runs shown then dismissed.
package com.google.android.gms.ads.interstitial;

import android.app.Activity;
import android.content.Context;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdsStandIn;
import com.google.android.gms.ads.FullScreenContentCallback;

public abstract class InterstitialAd {
  private FullScreenContentCallback fullScreenContentCallback;

  public static void load(Context context, String adUnitId, AdRequest request, InterstitialAdLoadCallback callback) {
    AdsStandIn.load(() -> callback.onAdLoaded(new InterstitialAd() {}), callback::onAdFailedToLoad);
  }

  public FullScreenContentCallback getFullScreenContentCallback() {
    return fullScreenContentCallback;
  }

  public void setFullScreenContentCallback(FullScreenContentCallback callback) {
    this.fullScreenContentCallback = callback;
  }

  public void show(Activity activity) {
    AdsStandIn.showFullScreen(() -> fullScreenContentCallback, null);
  }
}
