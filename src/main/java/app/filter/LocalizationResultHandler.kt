/*
 * Receives results for the localization screen. Mode 0 takes a chosen LanguageModel, saves its
 * locale code and country name to app preferences and, if the loading view is already gone,
 * schedules a follow-up task on the main thread. Any other mode takes a purchase result and, on
 * success, swaps the ad block for the result card. Every path returns Unit.
 */
package app.filter

import app.tasks.DelayedRunnable
import android.content.SharedPreferences
import android.os.Handler
import android.os.Looper
import android.view.View
import app.activity.AppActions
import app.billing.PurchaseResult
import app.fragments.ListFragment
import app.measurement.AppPreferences
import com.obvovex.face.swap.activities.AiLocalizationScreen
import com.obvovex.face.swap.models.LanguageModel
import java.util.regex.Pattern
import kotlin.jvm.internal.Lambda

class LocalizationResultHandler(
    val screen: AiLocalizationScreen,
    val mode: Int
) : Lambda<Any>(1), (Any?) -> Any {
    override fun invoke(r: Any?): Any {
        when (mode) {
            0 -> {
                val model = r as LanguageModel
                if (screen.sharedState != null) {
                    val countryLocaleCode = model.countryLocaleCode
                    val preferences: SharedPreferences? = AppPreferences.preferences
                    preferences!!.edit().putString("lang_locale", countryLocaleCode).apply()
                }
                if (screen.sharedState != null) {
                    val countryName = model.countryName
                    val preferences: SharedPreferences? = AppPreferences.preferences
                    preferences!!.edit().putString("selected_lang", countryName).apply()
                }
                if (screen.binding.loading.visibility == View.GONE) {
                    // The task runs 1.5 seconds later on the main looper, whichever thread
                    // delivered the result.
                    Handler(Looper.getMainLooper()).postDelayed(DelayedRunnable(16, screen), 1500L)
                }
            }
            else -> {
                val result = r as PurchaseResult
                val inputStr = result.message
                val pattern = Pattern.compile("Successfully Purchased")
                // matches() needs the whole message to equal the phrase, so "Successfully
                // Purchased." with a trailing dot would not count.
                if (pattern.matcher(inputStr).matches()) {
                    AppActions.hide(screen.binding.include.root)
                    screen.binding.resultCard.setVisibility(View.VISIBLE)
                    // The preference flag limits the purchase dialog to a single showing: it is
                    // set right after the first show, and later successes skip this block.
                    if (screen.sharedState != null && !AppPreferences.isPurchaseDialogShown()) {
                        val purchaseDialog = screen.purchaseDialog
                        val fragment = purchaseDialog.value as ListFragment
                        fragment.show(screen.supportFragmentManager, fragment.getTag())
                        if (screen.sharedState != null) {
                            AppPreferences.setPurchaseDialogShown(true)
                        }
                    }
                }
            }
        }
        return Unit
    }
}
