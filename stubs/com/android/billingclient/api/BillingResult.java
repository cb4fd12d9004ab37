// Stand-in for Google Play Billing (billing 4.x): the result of a billing call (see BillingStandIn).
package com.android.billingclient.api;

public final class BillingResult {
  private final int responseCode;

  BillingResult(int responseCode) {
    this.responseCode = responseCode;
  }

  public int getResponseCode() {
    return responseCode;
  }
}
