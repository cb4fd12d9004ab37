// Stand-in for Google Mobile Ads (play-services-ads): loads native ads; a filled load delivers a blank
// NativeAd (see AdsStandIn).
package com.google.android.gms.ads;

import android.content.Context;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdOptions;

public class AdLoader {
  private final NativeAd.OnNativeAdLoadedListener nativeListener;
  private final AdListener adListener;

  private AdLoader(NativeAd.OnNativeAdLoadedListener nativeListener, AdListener adListener) {
    this.nativeListener = nativeListener;
    this.adListener = adListener;
  }

  public void loadAd(AdRequest request) {
    AdsStandIn.load(() -> {
      if (nativeListener != null) {
        nativeListener.onNativeAdLoaded(new NativeAd() {});
      }
      if (adListener != null) {
        adListener.onAdLoaded();
      }
    }, error -> {
      if (adListener != null) {
        adListener.onAdFailedToLoad(error);
      }
    });
  }

  public static class Builder {
    private NativeAd.OnNativeAdLoadedListener nativeListener;
    private AdListener adListener;

    /**
     * The context and ad unit id are not kept, so every load goes through AdsStandIn whatever unit
     * is named.
     */
    public Builder(Context context, String adUnitId) {}

    public Builder forNativeAd(NativeAd.OnNativeAdLoadedListener listener) {
      this.nativeListener = listener;
      return this;
    }

    public Builder withAdListener(AdListener listener) {
      this.adListener = listener;
      return this;
    }

    /**
     * The options are dropped, so settings such as muted video have no effect here.
     */
    public Builder withNativeAdOptions(NativeAdOptions options) {
      return this;
    }

    public AdLoader build() {
      return new AdLoader(nativeListener, adListener);
    }
  }
}
