/*
 * Handles the two buttons of the favourites screen. clickId 0 logs the back event and finishes the
 * screen; any other clickId logs the premium event and opens the premium screen. Both events use
 * the "favourite_screen" category and are logged before the action runs.
 */
package app.filter

import android.view.View
import app.activity.AppActions
import app.measurement.AppPreferences
import com.obvovex.face.swap.activities.FavouriteSwapTemplates

class FavouriteClickListener(
    private val templates: FavouriteSwapTemplates,
    private val clickId: Int,
) : View.OnClickListener {

    /**
     * v is declared non-null here but is never read; only clickId decides the branch.
     */
    override fun onClick(v: View) {
        when (clickId) {
            0 -> {
                AppActions.logAnalyticsEvent(
                    templates,
                    "favourite_screen",
                    "favourite_screen_back_btn_clicked"
                )
                templates.finish()
            }
            else -> {
                // Every clickId other than 0 reaches this branch.
                AppActions.logAnalyticsEvent(
                    templates,
                    "favourite_screen",
                    "favourite_screen_premium_btn_clicked"
                )
                // The premium variant is sent only while sharedState is non-null; otherwise the
                // screen gets null.
                AppActions.openPremiumScreen(
                    templates,
                    if (templates.sharedState != null) AppPreferences.getPremiumVariant() else null)
            }
        }
    }
}
