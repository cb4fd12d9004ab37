// Stand-in for Google Mobile Ads (play-services-ads): an ad request (see AdsStandIn).
package com.google.android.gms.ads;

import android.os.Bundle;

public class AdRequest {
  protected AdRequest() {}

  public static class Builder {
    /**
     * The extras are dropped in this stub; the SDK sends them with the request.
     */
    public Builder addNetworkExtrasBundle(Class<?> adapterClass, Bundle networkExtras) {
      return this;
    }

    public AdRequest build() {
      return new AdRequest();
    }
  }
}
