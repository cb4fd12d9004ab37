/*
 * Handles the two buttons of the localization screen, chosen by mode. Mode 0 applies the language
 * code stored in app preferences, saves it in the locale helper's own preference file, makes it
 * the process default and leaves the screen. Any other mode just finishes. Each click logs an
 * analytics event first.
 */
package app.filter

import app.locale.LocaleHelper
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.view.View
import app.activity.AppActions
import app.measurement.AppPreferences
import com.obvovex.face.swap.activities.AiLocalizationScreen
import com.obvovex.face.swap.activities.OnboardingScreen
import java.util.Locale

class LocalizationClickListener(
    val screen: AiLocalizationScreen,
    val mode: Int
) : View.OnClickListener {
    override fun onClick(view: View) {
        when (mode) {
            0 -> {
                AppActions.logAnalyticsEvent(screen, "localization_screen", "localization_apply_btn_clicked")
                val string = if (screen.sharedState != null) {
                    val preferences: SharedPreferences? = AppPreferences.preferences
                    preferences!!.getString("lang_locale", "en")
                } else null
                // The stored code, defaulting to "en", becomes a language-only Locale, so the
                // saved country entry is empty.
                val locale = Locale(string!!)
                val sharedPreferences = screen.getSharedPreferences(LocaleHelper::class.java.name, Context.MODE_PRIVATE)
                sharedPreferences.edit().putString("Locale.Helper.Selected.Language", locale.language).putString("Locale.Helper.Selected.Country", locale.country).apply()
                Locale.setDefault(locale)
                LocaleHelper.applyLocale(screen, locale)
                screen.shownLocale = locale
                screen.recreate()
                // After recreate is requested, a screen opened from the splash path continues to
                // onboarding; otherwise it simply closes.
                if (screen.openedFromSplash == true) {
                    screen.startActivity(Intent(screen, OnboardingScreen::class.java))
                    screen.finish()
                } else {
                    screen.finish()
                }
            }

            else -> {
                AppActions.logAnalyticsEvent(screen, "localization_screen", "localization_back_btn_clicked")
                screen.finish()
            }
        }
    }
}
