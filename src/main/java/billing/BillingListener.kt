package billing

import com.android.billingclient.api.SkuDetails

/** Billing callbacks of the main screen (the listener it hands to app.billing.BillingHelper). */
interface BillingListener {
    fun onSubscriptionPurchased(product: SkuDetails)

    fun onSubscriptionRestored(product: SkuDetails)

    /**
     * The premium callbacks carry no product. They only report a change of premium state.
     */
    fun onPremiumEnabled()

    fun onPremiumDisabled()
}
