// Stand-in for Google Mobile Ads (play-services-ads): the AdMob adapter class that keys a request's network extras.
package com.google.ads.mediation.admob;

public final class AdMobAdapter {
  private AdMobAdapter() {}
}
