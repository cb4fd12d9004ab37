// Stand-in for Google Mobile Ads (play-services-ads): app-open ad; a load fails ("no fill") unless a test called
// AdsStandIn.fillNextLoad(), then it delivers a blank ad whose show() runs shown then dismissed.
package com.google.android.gms.ads.appopen;

import android.app.Activity;
import android.content.Context;
import com.google.android.gms.ads.AdLoadCallback;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdsStandIn;
import com.google.android.gms.ads.FullScreenContentCallback;

public abstract class AppOpenAd {
  public static final int APP_OPEN_AD_ORIENTATION_PORTRAIT = 1;

  private FullScreenContentCallback fullScreenContentCallback;

  public static void load(Context context, String adUnitId, AdRequest request, AppOpenAdLoadCallback callback) {
    AdsStandIn.load(() -> callback.onAdLoaded(new AppOpenAd() {}), callback::onAdFailedToLoad);
  }

  public static void load(Context context, String adUnitId, AdRequest request, int orientation,
      AppOpenAdLoadCallback callback) {
    // The orientation is ignored in this stub, unlike the SDK.
    load(context, adUnitId, request, callback);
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

  public abstract static class AppOpenAdLoadCallback extends AdLoadCallback<AppOpenAd> {}
}
