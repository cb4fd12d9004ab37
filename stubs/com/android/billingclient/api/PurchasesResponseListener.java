// Stand-in for Google Play Billing (billing 4.x): answer of queryPurchasesAsync (see BillingStandIn).
package com.android.billingclient.api;

import java.util.List;

public interface PurchasesResponseListener {
  void onQueryPurchasesResponse(BillingResult billingResult, List<Purchase> purchases);
}
