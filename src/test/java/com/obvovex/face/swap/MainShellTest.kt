/*
 * Checks MainActivity as a user meets it. It covers tab switching with the selected label colour
 * and the title, back going home and then to an exit sheet, the offline dialog and its two
 * buttons, and the notification request that must be answered before the network check. It also
 * drives each side-menu row and the premium button. launch builds the activity, optionally with no
 * network, and runs the main looper. drawerRow opens DrawerScreen for a result, builds it from the
 * same intent, clicks a row and feeds the result back, so every row is checked end to end through
 * MainActivity's result handling. Preferences are cleared and the notification permission is
 * granted before each test. Billing and Koin are reset after each one.
 */
package com.obvovex.face.swap

import android.Manifest
import android.app.Activity
import android.app.Dialog
import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import android.net.ConnectivityManager
import android.view.View
import app.fragments.ImageListFragment
import app.measurement.AppPreferences
import com.obvovex.face.swap.activities.AiLocalizationScreen
import com.obvovex.face.swap.activities.DrawerScreen
import com.obvovex.face.swap.activities.FavouriteSwapTemplates
import com.obvovex.face.swap.activities.MainActivity
import com.obvovex.face.swap.billing.PremiumScreen
import com.android.billingclient.api.BillingStandIn
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowToast
import java.util.concurrent.TimeUnit

/**
 * MainActivity, the main shell: its four tabs over the navigation graph, back and the exit sheet, the offline dialog and
 * the side menu (DrawerScreen) with what each of its rows does.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = AiSwapApplication::class)
class MainShellTest {
    private val app get() = RuntimeEnvironment.getApplication()

    @Before
    fun freshPreferences() {
        AppPreferences.instance = null
        AppPreferences.preferences = null
        // With the permission granted, start-up does not stop at a permission request; the test at
        // 249 denies it on purpose.
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
    }

    @After
    fun tearDown() {
        // Koin is stopped so the next test's application can start it again; a second start while
        // one is running throws.
        BillingStandIn.reset()
        stopKoin()
    }

    /**
     * Runs the looper in 100 ms steps, ms / 100 of them. The default 500 gives 5 steps, and 5000
     * gives 50. Any ms under 100 runs nothing.
     */
    private fun idle(ms: Long = 500) = repeat((ms / 100).toInt()) { ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS) }

    /** Starts MainActivity; [offline] takes the network away (on the activity's own ConnectivityManager) first. */
    private fun launch(offline: Boolean = false): MainActivity {
        val controller = Robolectric.buildActivity(MainActivity::class.java)
        // The network is taken away on the activity's own ConnectivityManager before setup, so the
        // check made during onCreate already sees no connection.
        if (offline) {
            val manager = controller.get().getSystemService(ConnectivityManager::class.java)
            shadowOf(manager).setDefaultNetworkActive(false)
            shadowOf(manager).setActiveNetworkInfo(null)
        }
        return controller.setup().get().also { idle() }
    }

    /**
     * Returns the first ImageListFragment found; the exit, rate and other sheets are all this
     * type, so only one should be open when it is called.
     */
    private fun sheet(activity: MainActivity): ImageListFragment? =
        activity.supportFragmentManager.fragments.filterIsInstance<ImageListFragment>().firstOrNull()

    @Test
    fun eachTabHighlightsItselfAndShowsItsFragmentWithItsTitle() {
        val activity = launch()
        val binding = activity.binding
        assertEquals(R.id.homeFragment, activity.navController!!.currentDestination!!.id)
        // The selected label is drawn in this blue and every other label in white.
        val blue = activity.getColor(R.color.com_facebook_blue)
        val white = activity.getColor(R.color.white)
        // Each triple is tab, expected destination and expected title. The first tab clicked is
        // the second entry in the bottom bar.
        val tabs = listOf(
            Triple(binding.favouriteTab, R.id.discorverFragment, R.string.enhance_title),
            Triple(binding.categoryTab, R.id.favouriteFragment, R.string.bg_remove_title),
            Triple(binding.settingsTab, R.id.libraryFragment, R.string.history_title),
            Triple(binding.homeTab, R.id.homeFragment, R.string.back_pressed_txt),
        )
        val texts = listOf(binding.firstTabLabel, binding.secondTabLabel, binding.thirdTabLabel, binding.fourthTabLabel)
        tabs.forEachIndexed { index, (tab, destination, title) ->
            tab.performClick()
            // Navigation and its animations take a while, so each tab gets 5 s of looper time.
            idle(5000)
            assertEquals(destination, activity.navController!!.currentDestination!!.id)
            assertEquals(activity.getString(title), binding.titleText.text.toString())
            // Maps a list index to its label. favouriteTab at index 0 selects label 1, settingsTab
            // at index 2 selects label 3, and homeTab at index 3 gives (3 + 1) % 4 = 0, the first
            // label.
            val selected = (index + 1) % 4
            texts.forEachIndexed { i, text -> assertEquals(if (i == selected) blue else white, text.currentTextColor) }
            // the search bar belongs to the home tab only
            assertEquals(if (selected == 0) View.VISIBLE else View.GONE, binding.firstTabOptions.visibility)
        }
    }

    @Test
    fun backOnATabGoesHomeAndBackAtHomeAsksBeforeExit() {
        val activity = launch()
        activity.binding.settingsTab.performClick()
        idle(5000)
        assertEquals(R.id.libraryFragment, activity.navController!!.currentDestination!!.id)

        // The first back leaves the library tab, goes home and relights the first label without
        // opening a sheet.
        activity.onBackPressed()
        idle(1000)
        assertEquals(R.id.homeFragment, activity.navController!!.currentDestination!!.id)
        assertEquals(activity.getColor(R.color.com_facebook_blue), activity.binding.firstTabLabel.currentTextColor)
        assertNull(sheet(activity))

        // Back at home does not finish the activity; it opens the exit sheet.
        activity.onBackPressed()
        idle()
        val exitSheet = sheet(activity)
        assertNotNull(exitSheet)
        assertFalse(activity.isFinishing)
        // "stay" closes the sheet and keeps the app
        exitSheet!!.requireView().findViewById<View>(R.id.cardAdd)!!.performClick()
        idle()
        assertNull(sheet(activity))
        assertFalse(activity.isFinishing)
    }

    @Test
    fun offlineTheNetworkDialogOpensTheWirelessSettingsOrCloses() {
        val activity = launch(offline = true)
        // ShadowDialog.getLatestDialog returns the last dialog shown, here the offline dialog
        // opened during start-up.
        val dialog: Dialog = ShadowDialog.getLatestDialog()
        assertTrue(dialog.isShowing)
        dialog.findViewById<View>(R.id.exitBtn)!!.performClick()
        // exitBtn opens the wireless settings screen by its action string and closes the dialog.
        assertEquals("android.settings.WIRELESS_SETTINGS", shadowOf(activity).nextStartedActivity.action)
        assertFalse(dialog.isShowing)

        // A second offline launch gives a new dialog, and its cancel button only closes it.
        val again = launch(offline = true)
        val second: Dialog = ShadowDialog.getLatestDialog()
        second.findViewById<View>(R.id.cancelBtn)!!.performClick()
        assertFalse(second.isShowing)
        assertNull(shadowOf(again).nextStartedActivity)
    }

    @Test
    fun theNotificationRequestIsAnsweredBeforeTheNetworkCheck() {
        // Denying the permission makes start-up request it first. Until it is answered, no network
        // dialog is shown, even offline.
        shadowOf(app).denyPermissions(Manifest.permission.POST_NOTIFICATIONS)
        val activity = launch(offline = true)
        val request = shadowOf(activity).lastRequestedPermission
        assertEquals(104, request.requestCode)
        assertNull(ShadowDialog.getLatestDialog())
        // -1 is PackageManager.PERMISSION_DENIED; even a refusal lets the network check run, which
        // then shows the offline dialog.
        activity.onRequestPermissionsResult(104, request.requestedPermissions, intArrayOf(-1))
        assertTrue(ShadowDialog.getLatestDialog().isShowing)
    }

    /** Opens the side menu from the menu button, taps [row] there and hands its answer back to MainActivity. */
    private fun drawerRow(activity: MainActivity, row: (DrawerScreen) -> View) {
        activity.binding.menuButton.performClick()
        // The menu button starts DrawerScreen for a result; this takes that start off the queue.
        val opened = shadowOf(activity).nextStartedActivityForResult
        assertEquals(DrawerScreen::class.java.name, opened.intent.component!!.className)
        // The drawer is built from the same intent MainActivity sent, so it sees the same extras.
        val drawer = Robolectric.buildActivity(DrawerScreen::class.java, opened.intent).setup().get()
        row(drawer).performClick()
        assertTrue(drawer.isFinishing)
        val answer = shadowOf(drawer)
        // Hands the drawer's result code and intent to MainActivity as the answer to its own
        // request, then lets it act on it.
        shadowOf(activity).receiveResult(opened.intent, answer.resultCode, answer.resultIntent)
        idle()
    }

    @Test
    fun theSideMenuRowsOpenTheirPagesScreensAndSheets() {
        val activity = launch()
        // Each row is checked by what MainActivity starts or shows after the drawer's result
        // arrives.
        drawerRow(activity) { it.binding.privacyCard }
        shadowOf(activity).nextStartedActivity.let {
            assertEquals(Intent.ACTION_VIEW, it.action)
            assertEquals("https://vendor.example/privacy_policy.html", it.dataString)
        }
        drawerRow(activity) { it.binding.termsCard }
        assertEquals("https://vendor.example/terms_of_use.html", shadowOf(activity).nextStartedActivity.dataString)
        drawerRow(activity) { it.binding.favouriteCard }
        assertEquals(FavouriteSwapTemplates::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
        drawerRow(activity) { it.binding.languageCard }
        assertEquals(AiLocalizationScreen::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
        drawerRow(activity) { it.binding.shareCard }
        shadowOf(activity).nextStartedActivity.let {
            assertEquals(Intent.ACTION_CHOOSER, it.action)
            val share = it.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
            assertTrue(share.getStringExtra(Intent.EXTRA_TEXT)!!.endsWith("details?id=" + app.packageName))
        }
        drawerRow(activity) { it.binding.moreAppsCard }
        // More apps opens the developer page on the store by URL.
        assertTrue(shadowOf(activity).nextStartedActivity.dataString!!.startsWith("https://play.google.com/store/apps/developer"))
        val mail = ComponentName("com.example.mail", "com.example.mail.Compose")
        // Registers an activity for SENDTO mailto, so the report row's mail intent resolves to
        // something on the test device.
        shadowOf(app.packageManager).addActivityIfNotPresent(mail)
        shadowOf(app.packageManager).addIntentFilterForActivity(mail, IntentFilter(Intent.ACTION_SENDTO).apply {
            addCategory(Intent.CATEGORY_DEFAULT)
            addDataScheme("mailto")
        })
        drawerRow(activity) { it.binding.reportCard }
        // The report row starts the mail for a result; that result is delivered to MainActivity at
        // the end of this test.
        val email = shadowOf(activity).nextStartedActivityForResult
        assertEquals(Intent.ACTION_SENDTO, email.intent.action)
        assertEquals("support@app.example", email.intent.getStringArrayExtra(Intent.EXTRA_EMAIL)!![0])
        drawerRow(activity) { it.binding.rateCard }
        // The rate row opens a sheet holding rbRestore.
        assertNotNull(sheet(activity)!!.requireView().findViewById<View>(R.id.rbRestore))
        // The rate sheet is dismissed so that sheet() next finds the exit sheet and not this one.
        sheet(activity)!!.dismiss()
        idle()
        drawerRow(activity) { it.binding.exitCard }
        // The exit row shows the exit sheet, which holds cardSwap, and does not close the app.
        assertNotNull(sheet(activity)!!.requireView().findViewById<View>(R.id.cardSwap))
        assertFalse(activity.isFinishing)

        // the support e-mail sent: MainActivity closes with its goodbye toast
        shadowOf(activity).receiveResult(email.intent, Activity.RESULT_OK, null)
        assertTrue(activity.isFinishing)
        assertEquals(activity.getString(R.string.app_exit_toast), ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun thePremiumButtonOpensThePremiumScreenAndABoughtPlanHidesItAndTheBanner() {
        // Without a purchase, the premium button shows and the badge is hidden.
        val free = launch()
        assertEquals(View.VISIBLE, free.binding.premiumButton.visibility)
        assertEquals(View.GONE, free.binding.premiumBadge.visibility)
        free.binding.premiumButton.performClick()
        assertEquals(PremiumScreen::class.java.name, shadowOf(free).nextStartedActivity.component!!.className)

        // billing answers after the screen is up: the restored plan is stored, and applies from the next start
        BillingStandIn.grantPurchase("face_swap_weekly_2")
        // The launch right after the grant still shows the button, but the stored premium flag is
        // already set.
        val restoring = launch()
        assertEquals(View.VISIBLE, restoring.binding.premiumButton.visibility)
        assertTrue(AppPreferences.isPremium())
        // The launch after that reads the stored flag: the button and the banner are gone and the
        // badge shows.
        val premium = launch()
        assertEquals(View.GONE, premium.binding.premiumButton.visibility)
        assertEquals(View.GONE, premium.binding.bannerContainer.visibility)
        assertEquals(View.VISIBLE, premium.binding.premiumBadge.visibility)
    }

    @Test
    fun theSideMenuBackRowReturnsNothing() {
        // Built with no intent from MainActivity; back should finish without a result, so the code
        // stays RESULT_CANCELED.
        val drawer = Robolectric.buildActivity(DrawerScreen::class.java).setup().get()
        drawer.binding.backButton.performClick()
        assertTrue(drawer.isFinishing)
        assertEquals(Activity.RESULT_CANCELED, shadowOf(drawer).resultCode)
    }
}
