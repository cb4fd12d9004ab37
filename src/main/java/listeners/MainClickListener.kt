/*
 * Handles clicks on three top-bar controls of MainActivity, choosing the action by the kind passed
 * in. Each branch logs an analytics event under main_screen before it acts.
 */
package listeners

import android.content.Intent
import android.view.View
import app.activity.AppActions
import app.measurement.AppPreferences
import com.obvovex.face.swap.activities.DrawerScreen
import com.obvovex.face.swap.activities.FilterTemplateScreen
import com.obvovex.face.swap.activities.MainActivity

/**
 * MainActivity's top bar: kind 0 the search bar (FilterTemplateScreen), 1 the premium button, 2 the menu button, which
 * opens DrawerScreen for the key it returns (MainActivityResultHandler 0).
 */
class MainClickListener(private val activity: MainActivity, private val kind: Int) : View.OnClickListener {
    override fun onClick(view: View?) {
        // Any kind other than 0 or 1 falls to the else branch, so an unknown value opens the
        // drawer.
        when (kind) {
            0 -> {
                AppActions.logAnalyticsEvent(activity, "main_screen", "main_search_btn_clicked")
                activity.startActivity(Intent(activity, FilterTemplateScreen::class.java))
            }

            1 -> {
                AppActions.logAnalyticsEvent(activity, "main_screen", "main_premium_btn_clicked")
                // When the activity's sharedState is null, no premium variant is read and the
                // premium screen is opened with null.
                AppActions.openPremiumScreen(
                    activity,
                    if (activity.sharedState != null) AppPreferences.getPremiumVariant() else null
                )
            }

            else -> {
                AppActions.logAnalyticsEvent(activity, "main_screen", "main_menu_btn_clicked")
                // Launched through the activity's result launcher rather than startActivity, so
                // the drawer's result comes back to MainActivity.
                activity.startupLauncher.launch(Intent(activity, DrawerScreen::class.java))
            }
        }
    }
}
