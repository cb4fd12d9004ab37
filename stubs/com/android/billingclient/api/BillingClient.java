// Stand-in for Google Play Billing (billing 4.x): the client. It connects at once and answers unpaid unless a test called
// BillingStandIn.listProduct / grantPurchase. Answers come on the main thread, as the library's do.
package com.android.billingclient.api;

import android.app.Activity;
import android.content.Context;
import java.util.ArrayList;
import java.util.List;

public class BillingClient {
  private final PurchasesUpdatedListener listener;
  private boolean ready;

  private BillingClient(PurchasesUpdatedListener listener) {
    this.listener = listener;
  }

  public static Builder newBuilder(Context context) {
    return new Builder();
  }

  public boolean isReady() {
    return ready;
  }

  public void startConnection(BillingClientStateListener stateListener) {
    // Ready at once and setup always reports OK; the library binds to the Play Store service,
    // which can fail or later disconnect, and this stub never does either.
    ready = true;
    BillingStandIn.post(() -> stateListener.onBillingSetupFinished(ok()));
  }

  public void querySkuDetailsAsync(SkuDetailsParams params, SkuDetailsResponseListener responseListener) {
    List<SkuDetails> list = new ArrayList<>();
    synchronized (BillingStandIn.class) {
      for (String sku : params.skus) {
        SkuDetails details = BillingStandIn.products.get(sku);
        if (details != null) {
          list.add(details);
        }
      }
    }
    BillingStandIn.post(() -> responseListener.onSkuDetailsResponse(ok(), list));
  }

  /**
   * The type is ignored, so every granted purchase comes back, where the library returns only
   * purchases of the type asked for.
   */
  public void queryPurchasesAsync(String skuType, PurchasesResponseListener responseListener) {
    List<Purchase> list = BillingStandIn.ownedPurchases();
    BillingStandIn.post(() -> responseListener.onQueryPurchasesResponse(ok(), list));
  }

  /** No store sheet opens: the flow ends at once, unpaid (USER_CANCELED) unless a test granted the product. */
  public BillingResult launchBillingFlow(Activity activity, BillingFlowParams params) {
    String sku = params.skuDetails == null ? null : params.skuDetails.getSku();
    final boolean grant;
    synchronized (BillingStandIn.class) {
      grant = sku != null && BillingStandIn.granted.contains(sku);
    }
    BillingStandIn.post(() -> {
      if (grant) {
        List<Purchase> purchases = new ArrayList<>();
        purchases.add(new Purchase(sku));
        listener.onPurchasesUpdated(ok(), purchases);
      } else {
        listener.onPurchasesUpdated(new BillingResult(BillingResponseCode.USER_CANCELED), null);
      }
    });
    return ok();
  }

  public void acknowledgePurchase(AcknowledgePurchaseParams params,
      AcknowledgePurchaseResponseListener responseListener) {
    BillingStandIn.post(() -> responseListener.onAcknowledgePurchaseResponse(ok()));
  }

  private static BillingResult ok() {
    return new BillingResult(BillingResponseCode.OK);
  }

  public @interface BillingResponseCode {
    int OK = 0;
    int USER_CANCELED = 1;
    int ITEM_ALREADY_OWNED = 7;
  }

  public @interface SkuType {
    String SUBS = "subs";
  }

  public static final class Builder {
    private PurchasesUpdatedListener listener;

    public Builder setListener(PurchasesUpdatedListener listener) {
      this.listener = listener;
      return this;
    }

    public Builder enablePendingPurchases() {
      return this;
    }

    public BillingClient build() {
      return new BillingClient(listener);
    }
  }
}
