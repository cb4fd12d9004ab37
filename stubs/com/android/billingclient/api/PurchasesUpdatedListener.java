// Stand-in for Google Play Billing (billing 4.x): the end of a purchase flow (see BillingStandIn).
package com.android.billingclient.api;

import java.util.List;

public interface PurchasesUpdatedListener {
  void onPurchasesUpdated(BillingResult billingResult, List<Purchase> purchases);
}
