// Stand-in for Google Play Billing (billing 4.x): answer of acknowledgePurchase (see BillingStandIn).
package com.android.billingclient.api;

public interface AcknowledgePurchaseResponseListener {
  void onAcknowledgePurchaseResponse(BillingResult billingResult);
}
