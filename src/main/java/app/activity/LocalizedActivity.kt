/*
 * Base activity that passes every context it attaches or creates through LocaleHelper.wrap, sets
 * the window's layout direction from the current default locale, and makes sure the shared
 * AppPreferences singleton and its SharedPreferences exist before subclasses use them. The default
 * locale is recorded in onCreate and again in onPause, and onResume compares it with the current
 * default to decide whether to rebuild the screen.
 */
package app.activity

import android.content.Context
import android.content.res.Configuration
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import app.locale.LocaleHelper
import app.locale.SecondaryLocales
import app.measurement.AppPreferences
import com.obvovex.face.swap.R
import java.util.Locale

abstract class LocalizedActivity : AppCompatActivity() {
    /** The locale this screen last showed, recorded on pause; a language choice sets it too. */
    @JvmField
    var shownLocale: Locale? = null
    /**
     * Assigned at the end of onCreate, so reading it before super.onCreate returns throws
     * UninitializedPropertyAccessException.
     */
    lateinit var sharedState: AppPreferences

    /**
     * Final, so subclasses cannot skip the locale wrapping.
     */
    final override fun attachBaseContext(newBase: Context) {
        super.attachBaseContext(LocaleHelper.wrap(newBase))
    }

    final override fun createConfigurationContext(overrideConfiguration: Configuration): Context =
        LocaleHelper.wrap(super.createConfigurationContext(overrideConfiguration))

    final override fun getApplicationContext(): Context =
        super.getApplicationContext()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val decorView = window.decorView
        val locale = Locale.getDefault()
        shownLocale = locale
        // Mirror the layout for right-to-left languages
        decorView.layoutDirection =
            if ((SecondaryLocales.rtlLanguageCodes.invoke() as Set<*>).contains(locale.language)) View.LAYOUT_DIRECTION_RTL else View.LAYOUT_DIRECTION_LTR
        // The singleton is built only once per process; existing preferences are kept, and are
        // loaded only if still missing.
        if (AppPreferences.instance == null || AppPreferences.preferences == null) {
            val created = AppPreferences(18)
            if (AppPreferences.preferences == null) {
                AppPreferences.preferences = getSharedPreferences(getString(R.string.preference_file_key), Context.MODE_PRIVATE)
            }
            AppPreferences.instance = created
        }
        sharedState = AppPreferences.instance!!
    }

    override fun onResume() {
        super.onResume()
        // A locale changed while paused (or since onCreate) recreates the activity.
        if (shownLocale != Locale.getDefault()) {
            // For example, if shownLocale is French and the default is now German, the activity is
            // rebuilt and onCreate then records German.
            recreate()
        }
    }

    override fun onPause() {
        super.onPause()
        // Recording the locale here lets a change made while the screen was in the background be
        // caught in onResume.
        shownLocale = Locale.getDefault()
    }}
