/*
 * Routes clicks on the drawer screen's menu items: each instance is bound to one item by clickId,
 * and on click it logs an analytics event under "menu_drawer_screen" and then acts. Most items
 * pass a fixed string to screen.returnResult, so the item is answered through that result rather
 * than here. The back item finishes the screen and the premium item opens the premium screen
 * directly. The event is always logged before the action, so it is recorded even when the action
 * closes the screen.
 */
package app.filter

import android.view.View
import app.activity.AppActions
import app.measurement.AppPreferences
import com.obvovex.face.swap.activities.DrawerScreen

/**
 * One instance per menu item: clickId picks the branch in onClick, so this one class serves every
 * drawer button.
 */
class DrawerClickListener(
    private val screen: DrawerScreen,
    private val clickId: Int,
) : View.OnClickListener {
    /**
     * The clicked view v is never read; the behaviour depends only on the clickId fixed at
     * construction.
     */
    override fun onClick(v: View?) {
        when (clickId) {
            0 -> {
                AppActions.logAnalyticsEvent(
                    screen,
                    "menu_drawer_screen",
                    "menu_drawer_back_btn_clicked"
                )
                // Closes the drawer screen directly; no result string is passed to returnResult in
                // this branch.
                screen.finish()
            }
            1 -> {
                AppActions.logAnalyticsEvent(
                    screen,
                    "menu_drawer_screen",
                    "menu_drawer_moreapps_btn_clicked"
                )
                screen.returnResult("moreapps")
            }
            2 -> {
                AppActions.logAnalyticsEvent(
                    screen,
                    "menu_drawer_screen",
                    "menu_drawer_exitapp_btn_clicked"
                )
                screen.returnResult("exitapp")
            }
            3 -> {
                AppActions.logAnalyticsEvent(
                    screen,
                    "menu_drawer_screen",
                    "menu_drawer_premium_btn_clicked"
                )
                // The drawer stays open here; the premium variant is read from AppPreferences only
                // while screen.sharedState is non-null, and null is passed otherwise.
                AppActions.openPremiumScreen(
                    screen,
                    if (screen.sharedState != null) AppPreferences.getPremiumVariant() else null)
            }
            4 -> {
                AppActions.logAnalyticsEvent(
                    screen,
                    "menu_drawer_screen",
                    "menu_drawer_language_btn_clicked"
                )
                screen.returnResult("language")
            }
            5 -> {
                AppActions.logAnalyticsEvent(
                    screen,
                    "menu_drawer_screen",
                    "menu_drawer_favourite_btn_clicked"
                )
                screen.returnResult("favourite")
            }
            6 -> {
                AppActions.logAnalyticsEvent(
                    screen,
                    "menu_drawer_screen",
                    "menu_drawer_rateus_btn_clicked"
                )
                screen.returnResult("rateus")
            }
            7 -> {
                AppActions.logAnalyticsEvent(
                    screen,
                    "menu_drawer_screen",
                    "menu_drawer_termsofuse_btn_clicked"
                )
                screen.returnResult("termsofuse")
            }
            8 -> {
                AppActions.logAnalyticsEvent(
                    screen,
                    "menu_drawer_screen",
                    "menu_drawer_shareapp_btn_clicked"
                )
                screen.returnResult("shareapp")
            }
            9 -> {
                AppActions.logAnalyticsEvent(
                    screen,
                    "menu_drawer_screen",
                    "menu_drawer_reportanissue_btn_clicked"
                )
                screen.returnResult("reportanissue")
            }
            else -> {
                // Any clickId outside 0 to 9, negative values included, lands here and is handled
                // as the privacy policy item.
                AppActions.logAnalyticsEvent(
                    screen,
                    "menu_drawer_screen",
                    "menu_drawer_privacypolicy_btn_clicked"
                )
                screen.returnResult("privacypolicy")
            }
        }

    }
}
