/*
 * Handles the template category screen's two buttons. Mode 0 logs a back-button event and finishes
 * the activity. Any other mode logs a pro-button event and opens the premium screen.
 */
package app.filter

import android.view.View
import app.activity.AppActions
import app.measurement.AppPreferences
import com.obvovex.face.swap.activities.OpenTemplateCategory

class CategoryClickListener(private val category: OpenTemplateCategory, private val mode: Int) :
    View.OnClickListener {
    override fun onClick(v: View) {
        when (mode) {
            0 -> {
                AppActions.logAnalyticsEvent(
                    category,
                    "category_detail",
                    "category_detail_back_btn_clicked"
                )
                category.finish()
            }

            else -> {
                AppActions.logAnalyticsEvent(
                    category,
                    "category_detail",
                    "category_detail_pro_btn_clicked"
                )
                // The premium variant is read only when sharedState is non-null; otherwise null is
                // passed as the variant.
                AppActions.openPremiumScreen(
                    category,
                    if (category.sharedState != null) AppPreferences.getPremiumVariant() else null
                )
            }
        }
    }
}
