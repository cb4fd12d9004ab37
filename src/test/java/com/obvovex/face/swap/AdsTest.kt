/*
 * Checks the ad managers' rules under Robolectric with AdsStandIn, where every ad load fails
 * unless AdsStandIn.fillNextLoad() was called just before it. setUp clears the shared static ad
 * and preference state, so each test starts at the action limit with interstitials enabled and the
 * phone online. Load results and dismissals are posted to the main looper, so tests call idle()
 * before checking what the managers did. Each Boolean passed to an interstitial or rewarded
 * callback is appended to results, so a test can check the whole sequence in call order.
 */
package com.obvovex.face.swap

import ads.BannerAdHelper
import ads.BooleanCallback
import ads.InterstitialAdManager
import ads.RewardedInterstitialAdManager
import ads.NativeAdViewHelper
import ads.ResultCallback
import android.os.Looper
import android.view.View
import android.widget.LinearLayout
import app.activity.LocalizedActivity
import app.measurement.AppPreferences
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdsStandIn
import com.google.android.gms.ads.rewarded.RewardItem
import com.obvovex.face.swap.activities.AiWelcomeScreen
import com.obvovex.face.swap.monetization.AppOpenManager
import databinding.NativeAdLayoutBinding
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** The ad rules with the ads stand-in: no fill by default, a blank ad only after AdsStandIn.fillNextLoad(). */
@RunWith(RobolectricTestRunner::class)
class AdsTest {
    /**
     * An empty LocalizedActivity subclass that gives the managers a real activity to hold dialogs
     * and ad views.
     */
    class HostScreen : LocalizedActivity()

    private lateinit var screen: HostScreen
    /**
     * Each Boolean passed to a callback, kept in call order, such as [false, false, true] in the
     * rewarded test.
     */
    private val results = ArrayList<Boolean>()

    @Before
    fun setUp() {
        // These are static fields that outlive a single test, so they are reset here to keep one
        // test's ad or counter state from reaching the next.
        AppPreferences.instance = null
        AppPreferences.preferences = null
        InterstitialAdManager.state = 0
        RewardedInterstitialAdManager.rewardedInterstitialAd = null
        // The activity is set up before the preferences are written because the next line
        // dereferences AppPreferences.preferences, which is null after the reset above until this
        // setup fills it.
        screen = Robolectric.buildActivity(HostScreen::class.java).setup().get()
        // With both counters at 2 the next action reaches the interstitial limit. The second test
        // sets the user counter to 1 and shows that it is then counted up to 2 with no ad.
        AppPreferences.preferences!!.edit().putBoolean("interstitial_enable", true)
            .putInt("firebase_action_counter", 2).putInt("user_action_counter", 2).commit()
        TestPhone.online(screen)
    }

    /**
     * Runs every task already posted to the main looper, which is where these ad callbacks arrive.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /**
     * A fresh manager by default; it is returned so tests can read its loadingDialog and
     * interstitialAd after the call.
     */
    private fun showInterstitial(manager: InterstitialAdManager = InterstitialAdManager()) =
        manager.also { it.showInterstitial(screen, BooleanCallback { shown -> results.add(shown) }, false) }

    @Test
    fun interstitialAtTheActionLimitShowsAndTheActionGoesOnWhenDismissed() {
        AdsStandIn.fillNextLoad()
        val manager = showInterstitial()
        // The loading dialog is shown synchronously, before the looper has delivered the filled
        // ad.
        assertTrue(manager.loadingDialog!!.isShowing)
        idle()
        assertEquals(listOf(true), results)
        assertFalse(manager.loadingDialog!!.isShowing)
        // Once shown and dismissed, the ad is dropped and the static state goes back to 0, so the
        // next interstitial needs a new load.
        assertNull(manager.interstitialAd)
        assertEquals(0, InterstitialAdManager.state)
    }

    @Test
    fun belowTheActionLimitTheActionIsCountedAndNoAdLoads() {
        // At 1 the counter is below the limit of 2. The call raises it to 2 and reports false, and
        // it never creates a loading dialog.
        AppPreferences.setUserActionCounter(1)
        val manager = showInterstitial()
        assertEquals(listOf(false), results)
        assertEquals(2, AppPreferences.preferences!!.getInt("user_action_counter", 0))
        assertNull(manager.loadingDialog)
    }

    @Test
    fun premiumUsersAndADisabledInterstitialGetNoAd() {
        AppPreferences.preferences!!.edit().putBoolean("interstitial_enable", false).commit()
        // With interstitials disabled no dialog is created and the callback still gets false;
        // premium is checked the same way below, which gives two falses.
        assertNull(showInterstitial().loadingDialog)
        AppPreferences.preferences!!.edit().putBoolean("interstitial_enable", true).commit()
        AppPreferences.setPremium(true)
        assertNull(showInterstitial().loadingDialog)
        assertEquals(listOf(false, false), results)
    }

    @Test
    fun withoutAFillTheLoadingDialogClosesAndTheActionGoesOn() {
        // No fillNextLoad here, so the load fails, the callback gets false and the dialog is
        // closed.
        val manager = showInterstitial()
        idle()
        assertEquals(listOf(false), results)
        assertFalse(manager.loadingDialog!!.isShowing)
    }

    @Test
    fun rewardedInterstitialGrantsTheRewardOnlyWhenAnAdFilled() {
        var rewards = 0
        val callback = object : ResultCallback {
            override fun onUserEarnedReward(rewardItem: RewardItem) { rewards++ }
            override fun onResult(value: Boolean) { results.add(value) }
        }
        val manager = RewardedInterstitialAdManager()
        // none ready: refused at once, and a load starts (no fill)
        manager.showAd(screen, callback)
        idle()
        // The failed load leaves the static rewarded ad null.
        assertNull(RewardedInterstitialAdManager.rewardedInterstitialAd)
        AdsStandIn.fillNextLoad()
        // This call is refused as well, because nothing is loaded when it runs, but the load it
        // starts fills and is kept in the static field.
        manager.showAd(screen, callback)
        idle()
        assertNotNull(RewardedInterstitialAdManager.rewardedInterstitialAd)
        manager.showAd(screen, callback)
        // Advances the main-looper clock by 700 ms so that any delayed task posted by the third
        // showAd becomes due, then idle() runs what the show queues.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(700))
        idle()
        assertEquals(1, rewards)
        // Only the third call found a loaded ad, so it alone reports true and grants the single
        // reward.
        assertEquals(listOf(false, false, true), results)
    }

    @Test
    fun bannerContainerHiddenOnNoFillAndShownWhenARefreshFills() {
        val frame = LinearLayout(screen)
        val container = LinearLayout(screen)
        val errors = ArrayList<String>()
        val helper = BannerAdHelper()
        // The lambda collects each load error message.
        helper.loadBanner(screen, frame, container, "banner-unit") { errors.add(it) }
        // The frame is visible at once, before any load result.
        assertEquals(View.VISIBLE, frame.visibility)
        idle()
        // The failed first load hides the container and reports exactly one error.
        assertEquals(View.GONE, container.visibility)
        assertEquals(1, errors.size)
        // the banner's next refresh fills
        AdsStandIn.fillNextLoad()
        // Calling loadAd again on the helper's own AdView plays a refresh; the helper's listener
        // has to react to this later load as well.
        helper.adView!!.loadAd(AdRequest.Builder().build())
        idle()
        // assertSame requires the helper's AdView instance itself to become the container's first
        // child.
        assertSame(helper.adView, container.getChildAt(0))
        assertEquals(View.VISIBLE, container.visibility)
    }

    @Test
    fun nativeAdShownFromADeliveredAdAndThePlaceholderHiddenOnFailure() {
        val layout = NativeAdLayoutBinding.inflate(screen.layoutInflater)
        AdsStandIn.fillNextLoad()
        NativeAdViewHelper.loadNativeAd(screen, layout.shimmerLayout, layout.nativeAdView, "native-unit")
        // The shimmer placeholder stays visible until the load answers.
        assertEquals(View.VISIBLE, layout.shimmerLayout.visibility)
        idle()
        assertEquals(View.VISIBLE, layout.nativeAdView.visibility)
        assertEquals(View.GONE, layout.shimmerLayout.visibility)

        val failed = NativeAdLayoutBinding.inflate(screen.layoutInflater)
        // This call uses ads.NativeAdHelper with no fill queued, so the load fails and both the
        // placeholder and the ad view end up GONE.
        ads.NativeAdHelper.loadNativeAd(screen, failed.shimmerLayout, failed.nativeAdView, "native-unit")
        idle()
        assertEquals(View.GONE, failed.shimmerLayout.visibility)
        assertEquals(View.GONE, failed.nativeAdView.visibility)
    }

    @Test
    fun appOpenAdSkippedOnTheSplashAndForPremiumUsers() {
        val manager = AppOpenManager(AiSwapApplication.instance)
        AdsStandIn.fillNextLoad()
        manager.loadAd(screen)
        idle()
        // The filled load leaves an ad available before any show is attempted.
        assertTrue(manager.isAdAvailable())

        // The welcome screen is built but not set up. The ad is available, yet no show starts on
        // it.
        manager.showAdIfAvailable(Robolectric.buildActivity(AiWelcomeScreen::class.java).get())
        assertFalse(manager.isShowingAd)
        AppPreferences.setPremium(true)
        manager.showAdIfAvailable(screen)
        assertFalse(manager.isShowingAd)

        AppPreferences.setPremium(false)
        manager.showAdIfAvailable(screen)
        // The showing flag is set synchronously. After idle() the ad has been dismissed, the flag
        // is cleared and appOpenAd is null, so another loadAd is needed.
        assertTrue(manager.isShowingAd)
        idle()
        assertFalse(manager.isShowingAd)
        assertNull(manager.appOpenAd)
    }
}
