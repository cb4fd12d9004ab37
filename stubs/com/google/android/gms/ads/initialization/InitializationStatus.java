// Stand-in for Google Mobile Ads (play-services-ads): status of SDK start-up (see AdsStandIn).
package com.google.android.gms.ads.initialization;

public interface InitializationStatus {}
