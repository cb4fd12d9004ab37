package app.billing

import com.android.billingclient.api.SkuDetails

/** Billing callbacks of the premium screens (the listener they hand to [BillingHelper]). */
interface BillingManager {
    /** Details of the weekly plan (face_swap_weekly_2). */
    fun onPrimarySkuDetails(skuDetails: SkuDetails)

    /** Details of the yearly plan (face_swap_yearly_3). */
    fun onSecondarySkuDetails(skuDetails: SkuDetails)

    /** A subscription is active. */
    fun onPurchased()

    /** No subscription is active. */
    fun onPurchaseCleared()
}
