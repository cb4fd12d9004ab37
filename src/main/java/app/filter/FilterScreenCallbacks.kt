/*
 * Holds the callback bodies for the filter screen, chosen by caseIndex. Case 0 takes a category
 * name, logs it and opens that category. Case 1 takes a purchase result and switches the screen to
 * its purchased state. Any other case hands a received list to a CategoryListAction run on the UI
 * thread.
 */
package app.filter

import android.view.View
import app.activity.AppActions
import app.actions.CategoryListAction
import app.billing.PurchaseResult
import app.measurement.AppPreferences
import com.obvovex.face.swap.activities.FilterTemplateScreen
import java.util.regex.Pattern

class FilterScreenCallbacks(
    private val screen: FilterTemplateScreen,
    private val caseIndex: Int,
) : (Any?) -> Unit {
    override fun invoke(it: Any?): Unit = when (caseIndex) {
        0 -> {
            // This bare cast throws ClassCastException for any input that is not a String, and
            // smart-casts it for the next lines. Example: "anime" is logged as "anime_clicked"
            // under "search_screen".
            it as String
            AppActions.logAnalyticsEvent(screen, "search_screen", it + "_clicked")
            AppActions.openTemplateCategory(screen, it)
            Unit
        }
        1 -> {
            // matches() compares the whole message, so only a message exactly equal to
            // "Successfully Purchased" counts.
            val ans =
                Pattern.compile("Successfully Purchased")
                    .matcher((it as PurchaseResult).message)
                    .matches()

            if (ans) {
                screen.binding.run {
                    nativeAdLayout.root.visibility = View.GONE
                    purchasedAnimation.visibility = View.VISIBLE
                }
                if (screen.sharedState != null && !AppPreferences.isPurchaseDialogShown()) {
                    screen.purchaseDialog.value.show(
                        screen.supportFragmentManager,
                        screen.purchaseDialog.value.tag
                    )
                    // The shown flag is written only if sharedState is still non-null after the
                    // dialog is shown.
                    if (screen.sharedState != null) AppPreferences.setPurchaseDialogShown(true)
                }
            }
            Unit
        }
        else -> {
            // runOnUiThread runs the action at once when called on the UI thread and posts it
            // otherwise.
            screen.runOnUiThread(
                CategoryListAction(
                    12,
                    (it as ArrayList<*>),
                    screen
                )
            )
            Unit
        }
    }
}
