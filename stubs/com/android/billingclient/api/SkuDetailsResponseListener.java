// Stand-in for Google Play Billing (billing 4.x): answer of querySkuDetailsAsync (see BillingStandIn).
package com.android.billingclient.api;

import java.util.List;

public interface SkuDetailsResponseListener {
  void onSkuDetailsResponse(BillingResult billingResult, List<SkuDetails> skuDetailsList);
}
