/*
 * Checks the premium purchase flow and BillingHelper's listener calls against BillingStandIn,
 * which lists products and grants purchases in process. The first test opens SecondPremiumScreen,
 * checks the stored prices and the delayed continue button, and shows that a purchase only counts
 * once the store grants it. The second test builds BillingHelper twice, with no purchase and then
 * with an owned yearly plan, and records the listener calls in order. Billing, the preferences,
 * the purchase state and Koin are reset around each test.
 */
package com.obvovex.face.swap

import android.app.Activity
import android.os.Looper
import android.view.View
import app.billing.BillingHelper
import app.billing.EnhancerLiveState
import app.billing.PurchaseResult
import app.measurement.AppPreferences
import billing.BillingListener
import com.android.billingclient.api.BillingStandIn
import com.android.billingclient.api.SkuDetails
import com.obvovex.face.swap.billing.SecondPremiumScreen
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.time.Duration

/** Premium: plans and purchase through the billing stand-in, and what the billing listeners store. */
@RunWith(RobolectricTestRunner::class)
@Config(application = AiSwapApplication::class)
class PremiumTest {
    @Before
    fun setUp() {
        // Clears products and purchases left by another test before any screen queries billing.
        BillingStandIn.reset()
        AppPreferences.instance = null
        AppPreferences.preferences = null
    }

    @After
    fun tearDown() {
        BillingStandIn.reset()
        // The purchase result stays in the process-wide LiveData; leave one that no "Successfully Purchased"
        // observer of a later test acts on.
        EnhancerLiveState.state.value = PurchaseResult.PURCHASING_ALREADY_OWNED
        stopKoin()
    }

    /**
     * Runs everything queued on the main looper, where the billing answers arrive.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    @Test
    fun continueStaysUnpaidUntilTheStoreGrantsThePurchase() {
        BillingStandIn.listProduct(BillingHelper.WEEKLY, "$1.99")
        BillingStandIn.listProduct(BillingHelper.YEARLY, "$19.99")
        val screen = Robolectric.buildActivity(SecondPremiumScreen::class.java).setup().get()
        idle()
        // Opening the screen stores the listed prices in AppPreferences.
        assertEquals("$1.99", AppPreferences.instance!!.getWeekPrice())
        assertEquals("$19.99", AppPreferences.instance!!.getAnnualPrice())

        // The continue button starts hidden and only shows after 2.5 s.
        assertEquals(View.GONE, screen.binding.nextBtn1.visibility)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2500))
        assertEquals(View.VISIBLE, screen.binding.nextBtn1.visibility)

        // the stand-in answers unpaid: the screen stays and the user is not premium
        screen.binding.weeklyLayout.performClick()
        screen.binding.nextBtn1.performClick()
        idle()
        assertFalse(screen.isFinishing)
        assertFalse(AppPreferences.isPremium())

        // After the grant, the same click stores premium, posts PURCHASED_SUCCESSFULLY and closes
        // the screen.
        BillingStandIn.grantPurchase(BillingHelper.WEEKLY)
        screen.binding.nextBtn1.performClick()
        idle()
        assertTrue(AppPreferences.isPremium())
        assertEquals(PurchaseResult.PURCHASED_SUCCESSFULLY, EnhancerLiveState.state.value)
        assertTrue(screen.isFinishing)
    }

    /**
     * Records each listener call as a string, in the order it happens, so a whole sequence can be
     * compared with one assert.
     */
    private class Calls : BillingListener {
        val calls = ArrayList<String>()
        override fun onSubscriptionPurchased(product: SkuDetails) { calls.add("purchased " + product.sku) }
        override fun onSubscriptionRestored(product: SkuDetails) { calls.add("restored " + product.sku) }
        override fun onPremiumEnabled() { calls.add("enabled") }
        override fun onPremiumDisabled() { calls.add("disabled") }
    }

    @Test
    fun anOwnedSubscriptionIsRestoredAndNoneTurnsPremiumOff() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val none = Calls()
        // With no owned purchase, BillingHelper reports only that premium is off.
        BillingHelper(activity, none)
        idle()
        assertEquals(listOf("disabled"), none.calls)

        BillingStandIn.listProduct(BillingHelper.YEARLY, "$19.99")
        BillingStandIn.grantPurchase(BillingHelper.YEARLY)
        val owned = Calls()
        val helper = BillingHelper(activity, owned)
        idle()
        // With an owned yearly plan, premium is enabled before the restore is reported. The
        // purchase state says already owned, not a new purchase.
        assertEquals(listOf("enabled", "restored " + BillingHelper.YEARLY), owned.calls)
        assertTrue(helper.isPremium())
        assertEquals(PurchaseResult.PURCHASING_ALREADY_OWNED, EnhancerLiveState.state.value)
    }
}
