/*
 * Runs the billing start-up chain for owner: setup finished, then the purchase query, then, for
 * non-premium users, a details query for two subscription IDs, and finally each matching detail is
 * posted to the UI thread. Every asynchronous step passes a fresh BillingCallbacks on the same
 * owner as the listener for the next result. When the client is not ready or executeAsync returns
 * null, the failure is logged as a billing event and the next handler is called directly with that
 * result.
 */
package app.billing

import app.activity.LocalizedActivity
import android.text.TextUtils
import billingclient.BillingClient
import billingclient.BillingEvents
import billingclient.BillingResult
import billingclient.BillingResults
import billingclient.PurchaseQueryTask
import billingclient.SkuQueryTask
import com.android.billingclient.api.SkuDetails
import com.google.android.gms.internal.play_billing.h_2
import com.google.android.gms.internal.play_billing.o_2
import app.favourites.FavouriteDao
import java.util.ArrayList
import runnables.BillingUiTask
import timeouts.TimeoutCallback

class BillingCallbacks(
    @JvmField val owner: FavouriteDao
) {
    /**
     * Does nothing unless the response code is 0 and the owner is not premium.
     */
    fun onBillingSetupFinished(billingResult: BillingResult) {
        if (billingResult.responseCode == 0 && !owner.isPremium()) {
            val client = owner.billingClient!! as BillingClient
            val queryDetails = BillingCallbacks(owner)
            if (!client.isReady()) {
                val notSupported = BillingResults.notSupported
                client.logEvent(BillingEvents.build(2, 9, notSupported))
                queryDetails.onInitialQuery(notSupported, h_2.E)
            } else if (TextUtils.isEmpty("subs")) {
                o_2.f("BillingClient", "Please provide a valid product type.")
                val invalidType = BillingResults.invalidType
                client.logEvent(BillingEvents.build(50, 9, invalidType))
                queryDetails.onInitialQuery(invalidType, h_2.E)
            } else if (client.executeAsync(PurchaseQueryTask(0, client, queryDetails), 30000L, TimeoutCallback(2, client, queryDetails), client.mainHandler()) == null) {
                val error = client.connectionResult()
                client.logEvent(BillingEvents.build(25, 9, error))
                queryDetails.onInitialQuery(error, h_2.E)
            }
        }
    }

    /**
     * With response code 0, handlePurchases(list, false) runs first. When it returns false, a
     * BillingUiTask(22) for the owner is posted to the activity's UI thread.
     */
    fun onInitialQuery(billingResult: BillingResult, list: List<*>?) {
        if (billingResult.responseCode == 0) {
            if (owner.handlePurchases(list, false)) {
                owner.handlePurchases(list, false)
            } else {
                val runnable = BillingUiTask(22, owner)
                (owner.activity as LocalizedActivity).runOnUiThread(runnable)
            }
            // isPremium is checked again after purchases are handled, so a purchase found above
            // skips the details query.
            if (!owner.isPremium()) {
                val keys = mutableListOf<String>(
                    "face_swap_weekly_2",
                    "face_swap_yearly_3"
                )
                // The two IDs are copied into an ArrayList, which is the form SkuQueryTask is
                // built with here.
                val productList = ArrayList<String>(keys)
                val client = owner.billingClient!! as BillingClient
                val listener = BillingCallbacks(owner)
                if (!client.isReady()) {
                    val notSupported = BillingResults.notSupported
                    client.logEvent(BillingEvents.build(2, 8, notSupported))
                    listener.onSkuDetailsResponse(notSupported, null)
                } else if (TextUtils.isEmpty("subs")) {
                    o_2.f("BillingClient", "Please fix the input params. SKU type can't be empty.")
                    val invalidInput = BillingResults.invalidInput
                    client.logEvent(BillingEvents.build(49, 8, invalidInput))
                    listener.onSkuDetailsResponse(invalidInput, null)
                } else if (client.executeAsync(
                        SkuQueryTask(
                            client,
                            productList,
                            listener,
                            0
                        ), 30000L, TimeoutCallback(1, client, listener), client.mainHandler()
                    ) == null
                ) {
                    // Same rule as the purchase query: a null from executeAsync logs code 25 and
                    // reports the connection result with no details.
                    val error = client.connectionResult()
                    client.logEvent(BillingEvents.build(25, 8, error))
                    listener.onSkuDetailsResponse(error, null)
                }
            }
        }
    }

    /**
     * Ignores the response unless the code is 0 and the list is non-empty. Null entries and
     * unknown product IDs are skipped. The weekly ID posts mode 0 and the yearly ID posts mode 1,
     * each as its own UI-thread task, so both may arrive.
     */
    fun onSkuDetailsResponse(billingResult: BillingResult, list: ArrayList<SkuDetails?>?) {
        if (billingResult.responseCode == 0 && list != null && list.size > 0) {
            for (r in list) {
                val activity = owner.activity as LocalizedActivity
                if (r != null && r.b.optString("productId") == "face_swap_weekly_2") {
                    activity.runOnUiThread(SkuDetailsRunnable(owner, r, 0))
                } else if (r != null && r.b.optString("productId") == "face_swap_yearly_3") {
                    activity.runOnUiThread(SkuDetailsRunnable(owner, r, 1))
                }
            }
        }
    }
}
