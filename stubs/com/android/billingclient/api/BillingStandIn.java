// Stand-in for Google Play Billing (billing 4.x): no store runs here. The client connects and answers unpaid: no products, no
// purchases, and a purchase flow ends with USER_CANCELED. Only a test's own call lists a product (listProduct: a
// SkuDetails with a price) or grants a purchase (grantPurchase: the flow for that product then succeeds and the
// purchase is owned).
package com.android.billingclient.api;

import android.os.Handler;
import android.os.Looper;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class BillingStandIn {
  static final Map<String, SkuDetails> products = new LinkedHashMap<>();
  static final List<String> granted = new ArrayList<>();

  private BillingStandIn() {}

  /** Test call: querySkuDetailsAsync lists this product with this price. */
  public static synchronized void listProduct(String sku, String price) {
    products.put(sku, new SkuDetails(sku, price));
  }

  /** Test call: a purchase flow for this product succeeds, and queryPurchasesAsync returns it. */
  public static synchronized void grantPurchase(String sku) {
    if (!granted.contains(sku)) {
      granted.add(sku);
    }
  }

  /** Test call: back to no products and no purchases. */
  public static synchronized void reset() {
    products.clear();
    granted.clear();
  }

  static synchronized List<Purchase> ownedPurchases() {
    List<Purchase> list = new ArrayList<>();
    for (String sku : granted) {
      list.add(new Purchase(sku));
    }
    return list;
  }

  static void post(Runnable r) {
    new Handler(Looper.getMainLooper()).post(r);
  }
}
