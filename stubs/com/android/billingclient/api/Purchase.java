// Stand-in for Google Play Billing (billing 4.x): a purchase, made only by BillingStandIn.grantPurchase.
package com.android.billingclient.api;

import java.util.ArrayList;

public final class Purchase {
  private final String sku;

  Purchase(String sku) {
    this.sku = sku;
  }

  public ArrayList<String> getSkus() {
    ArrayList<String> skus = new ArrayList<>();
    skus.add(sku);
    return skus;
  }

  public int getPurchaseState() {
    return PurchaseState.PURCHASED;
  }

  public String getPurchaseToken() {
    return "stand-in-token-" + sku;
  }

  /**
   * Always true here; the library's reflects the purchase.
   */
  public boolean isAcknowledged() {
    return true;
  }

  public @interface PurchaseState {
    int PURCHASED = 1;
  }
}
