/*
 * Wraps one BillingClient per screen and turns its asynchronous results into listener calls on the
 * UI thread. Construction starts the connection. A successful setup queries owned subscriptions
 * and then loads both plans' details, and a purchase flow can start only once those details are
 * cached. Every purchase result, whether from the store's update callback or from those queries,
 * goes through handlePurchases, which sets the premium flag, acknowledges purchases, notifies the
 * listener and posts to EnhancerLiveState. The listener's type decides which callbacks it gets,
 * and a listener of neither type gets none.
 */
package app.billing

import android.app.Activity
import android.widget.Toast
import billing.BillingListener
import com.android.billingclient.api.AcknowledgePurchaseParams
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesUpdatedListener
import com.android.billingclient.api.SkuDetails
import com.android.billingclient.api.SkuDetailsParams
import com.obvovex.face.swap.R

/**
 * The Play Billing wrapper of a screen (`BillingHelper(this, this)`): connects, checks the owned
 * subscriptions, loads the two plans and buys them. The listener is the screen: a [BillingManager]
 * (premium screens) or a [BillingListener] (main screen). Premium comes only from a purchase the
 * store reports.
 */
class BillingHelper(
    @JvmField val activity: Activity,
    @JvmField val listener: Any
) : PurchasesUpdatedListener, BillingClientStateListener {

    @JvmField
    var billingClient: BillingClient? = null

    /**
     * Only handlePurchases sets this, and it stays false until a query or an update reports an
     * active plan.
     */
    private var premium = false
    /**
     * Keyed by product id; querySkuDetails fills it, and launchPurchase and handlePurchases read
     * it.
     */
    private val skuDetails = HashMap<String, SkuDetails>()

    // Subscriptions found owned when the screen opened, reported as restored once their details load
    private val restoredSkus = HashSet<String>()

    init {
        // The helper itself is the purchases listener, so every purchase flow it launches ends in
        // onPurchasesUpdated.
        billingClient = BillingClient.newBuilder(activity).setListener(this).enablePendingPurchases().build()
        billingClient!!.startConnection(this)
    }

    fun isPremium(): Boolean = premium

    fun isConnected(): Boolean = billingClient?.isReady == true

    fun buyWeekly(activity: Activity) = launchPurchase(activity, WEEKLY)

    fun buyYearly(activity: Activity) = launchPurchase(activity, YEARLY)

    private fun launchPurchase(activity: Activity, sku: String) {
        val details = skuDetails[sku]
        // If setup has not finished or the plan's details have not arrived, a tap shows a toast
        // instead of opening a flow.
        if (!isConnected() || details == null) {
            Toast.makeText(activity, R.string.subscription_unavailable, Toast.LENGTH_SHORT).show()
            return
        }
        val params = BillingFlowParams.newBuilder().setSkuDetails(details).build()
        billingClient!!.launchBillingFlow(activity, params)
    }

    /**
     * Owned purchases are queried only after a successful setup; the plans' details are loaded
     * after them.
     */
    override fun onBillingSetupFinished(billingResult: BillingResult) {
        if (billingResult.responseCode != BillingClient.BillingResponseCode.OK) return
        // Owned purchases are queried first so that handlePurchases can record them in
        // restoredSkus before the details query reports them. A failed owned query still goes on
        // to load the details.
        billingClient!!.queryPurchasesAsync(BillingClient.SkuType.SUBS) { result, purchases ->
            if (result.responseCode == BillingClient.BillingResponseCode.OK) {
                handlePurchases(purchases, false)
            }
            querySkuDetails()
        }
    }

    override fun onBillingServiceDisconnected() {
    }

    private fun querySkuDetails() {
        val params = SkuDetailsParams.newBuilder().setSkusList(listOf(WEEKLY, YEARLY))
            .setType(BillingClient.SkuType.SUBS).build()
        billingClient!!.querySkuDetailsAsync(params) { result, list ->
            // An empty or null list, or a failed response, leaves the screen untouched.
            if (result.responseCode != BillingClient.BillingResponseCode.OK || list == null) return@querySkuDetailsAsync
            for (details in list) {
                // Ids other than the two plans are skipped and never cached.
                if (details.sku != WEEKLY && details.sku != YEARLY) continue
                skuDetails[details.sku] = details
                activity.runOnUiThread {
                    // A BillingManager gets both plans for display, with weekly as the primary
                    // one. A BillingListener hears only of plans found owned earlier: for example,
                    // a weekly plan owned at startup is reported here as restored once its details
                    // load.
                    when (listener) {
                        is BillingManager ->
                            if (details.sku == WEEKLY) listener.onPrimarySkuDetails(details)
                            else listener.onSecondarySkuDetails(details)
                        is BillingListener ->
                            if (restoredSkus.contains(details.sku)) listener.onSubscriptionRestored(details)
                    }
                }
            }
        }
    }

    override fun onPurchasesUpdated(billingResult: BillingResult, purchases: MutableList<Purchase>?) {
        when (billingResult.responseCode) {
            BillingClient.BillingResponseCode.OK -> if (purchases != null) handlePurchases(purchases, true)
            // When the store says the plan is already owned, the owned list is fetched again and
            // handled as a restore, not as a new purchase.
            BillingClient.BillingResponseCode.ITEM_ALREADY_OWNED ->
                billingClient!!.queryPurchasesAsync(BillingClient.SkuType.SUBS) { result, owned ->
                    if (result.responseCode == BillingClient.BillingResponseCode.OK) handlePurchases(owned, false)
                }
            // Cancelled or failed: the user stays as they were.
        }
    }

    /**
     * Returns whether a subscription of this app is active among purchases. bought tells a new
     * purchase (PURCHASED_SUCCESSFULLY) from one already owned (PURCHASING_ALREADY_OWNED).
     */
    fun handlePurchases(purchases: List<Purchase>, bought: Boolean): Boolean {
        // Pending or unspecified purchases, and purchases of any other product id, do not count.
        val active = purchases.filter { purchase ->
            purchase.purchaseState == Purchase.PurchaseState.PURCHASED &&
                purchase.skus.any { it == WEEKLY || it == YEARLY }
        }
        // No active plan, including an empty list, clears premium and tells the listener;
        // EnhancerLiveState is not posted in this case.
        if (active.isEmpty()) {
            premium = false
            activity.runOnUiThread {
                when (listener) {
                    is BillingManager -> listener.onPurchaseCleared()
                    is BillingListener -> listener.onPremiumDisabled()
                }
            }
            return false
        }
        for (purchase in active) {
            // Each active purchase that is not yet acknowledged gets an acknowledge request.
            if (!purchase.isAcknowledged) {
                val params = AcknowledgePurchaseParams.newBuilder().setPurchaseToken(purchase.purchaseToken).build()
                billingClient!!.acknowledgePurchase(params) { }
            }
        }
        premium = true
        val skus = active.flatMap { it.skus }
        activity.runOnUiThread {
            when (listener) {
                is BillingManager -> listener.onPurchased()
                is BillingListener -> {
                    listener.onPremiumEnabled()
                    for (sku in skus) {
                        val details = skuDetails[sku]
                        // At startup the details have not loaded yet, so the id is parked in
                        // restoredSkus and querySkuDetails reports it later. Once details exist,
                        // bought decides between a purchased and a restored callback.
                        if (details == null) restoredSkus.add(sku)
                        else if (bought) listener.onSubscriptionPurchased(details)
                        else listener.onSubscriptionRestored(details)
                    }
                }
            }
        }
        // postValue lets this run off the main thread; observers receive the result on the main
        // thread.
        EnhancerLiveState.state.postValue(
            if (bought) PurchaseResult.PURCHASED_SUCCESSFULLY else PurchaseResult.PURCHASING_ALREADY_OWNED
        )
        return true
    }

    companion object {
        const val WEEKLY = "face_swap_weekly_2"
        const val YEARLY = "face_swap_yearly_3"
    }
}
