/*
 * Delivers one SkuDetails on the UI thread to the owner's listener: mode 0 calls onWeeklyDetails
 * and any other mode onYearlyDetails. The listener must be both a LocalizedActivity and a
 * SkuDetailsListener, or the cast throws.
 */
package app.billing

import app.activity.LocalizedActivity
import com.android.billingclient.api.SkuDetails
import app.favourites.FavouriteDao

class SkuDetailsRunnable(
    @JvmField val owner: FavouriteDao,
    @JvmField val details: SkuDetails,
    @JvmField val mode: Int
) : Runnable {
    override fun run() {
        when (mode) {
            0 -> {
                val listener = owner.listener as LocalizedActivity as SkuDetailsListener
                val details = details
                listener.onWeeklyDetails(details)
            }
            else -> {
                val listener = owner.listener as LocalizedActivity as SkuDetailsListener
                val details = details
                listener.onYearlyDetails(details)
            }
        }
    }
}
