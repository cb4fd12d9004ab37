package app.activity

import android.content.Context
import android.content.res.Configuration
import android.os.Bundle
import app.measurement.AppPreferences
import com.google.android.gms.internal.measurement.N1_2
import compat.CompatActivity
import compat.CompatDelegate
import compat.WrappedDelegate
import java.util.Locale
import localization.LanguageRegistry
import localization.LocaleHelper

abstract class LocalizedActivity : CompatActivity() {
    @JvmField
    val localeHelper: N1_2 = N1_2(3)
    lateinit var sharedState: AppPreferences

    final override fun attachBaseContext(newBase: Context) {
        super.attachBaseContext(LocaleHelper.wrap(newBase))
    }

    final override fun createConfigurationContext(overrideConfiguration: Configuration): Context =
        LocaleHelper.wrap(super.createConfigurationContext(overrideConfiguration))

    final override fun getApplicationContext(): Context =
        super.getApplicationContext()

    /**
     * The first delegate returned by super is wrapped and cached in localeHelper.C, so later calls
     * ignore any new base delegate.
     */
    final override fun getDelegate(): CompatDelegate {
        val base = super.getDelegate()
        // The wrapping delegate is created once and reused afterwards
        var wrapped = localeHelper.C as WrappedDelegate?
        if (wrapped == null) {
            wrapped = WrappedDelegate(base)
            localeHelper.C = wrapped
        }
        return wrapped
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val decorView = window.decorView
        val locale = Locale.getDefault()
        // Mirror the layout for right-to-left languages
        decorView.layoutDirection =
            if ((LanguageRegistry.rtlLanguages.value as Set<*>).contains(locale.language)) 1 else 0
        // Shared preferences are created lazily once per process; an existing store is reused even
        // if the instance is rebuilt.
        if (AppPreferences.instance == null || AppPreferences.preferences == null) {
            val created = AppPreferences(18)
            if (AppPreferences.preferences == null) {
                AppPreferences.preferences = getSharedPreferences(getString(2132017337), 0)
            }
            AppPreferences.instance = created
        }
        // Reads the static instance, which the block above guarantees is set.
        sharedState = AppPreferences.instance
    }

    override fun onResume() {
        super.onResume()
        // A locale changed while paused recreates the activity; the stored locale is null before
        // the first pause, so the first resume compares null with the default.
        if ((localeHelper.B as Locale?) != Locale.getDefault()) {
            recreate()
        }
    }

    override fun onPause() {
        super.onPause()
        // Recorded on pause so onResume can detect a locale change made elsewhere.
        localeHelper.B = Locale.getDefault()
    }}
