// Stand-in for Google Play Billing (billing 4.x): connection events (see BillingStandIn).
package com.android.billingclient.api;

public interface BillingClientStateListener {
  void onBillingSetupFinished(BillingResult billingResult);

  void onBillingServiceDisconnected();
}
