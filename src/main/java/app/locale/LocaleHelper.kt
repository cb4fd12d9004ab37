/*
 * Works out the app's locale and gives back contexts whose resources use it. The first call to
 * wrap reads a saved language and country from private preferences, falling back to the JVM
 * default's parts, and makes that locale the JVM default. Every call then passes that default to
 * createLocaleContext. applyLocale instead changes the default and the given context's own
 * resources in place.
 */
package app.locale

import android.app.Application
import android.content.Context
import android.content.SharedPreferences
import android.content.res.Configuration
import java.util.Locale

object LocaleHelper {

    /**
     * Set once wrap has stored the saved locale as the default, so preferences are read only until
     * this is set; resetting it to false makes the next wrap read them again.
     */
    var initialized = false

    fun wrap(context: Context): Context {
        if (!initialized) {
            val preferences: SharedPreferences =
                context.getSharedPreferences(LocaleHelper::class.java.name, Context.MODE_PRIVATE)

            var locale = Locale.getDefault()

            val configLanguage = preferences.getString("Locale.Helper.Selected.Language", locale.language)
            if (configLanguage != null) {
                val configCountry = preferences.getString("Locale.Helper.Selected.Country", locale.country)
                if (configCountry != null) {
                    locale = Locale(configLanguage, configCountry)
                }
            }

            Locale.setDefault(locale)
            initialized = true
        }

        val locale = Locale.getDefault()
        return createLocaleContext(context, locale)
    }

    fun createLocaleContext(context: Context, locale: Locale): Context {
        val currentLocale = context.resources.configuration.locales[0]

        // An Application is returned unchanged only if its first configured locale already equals
        // the target; any other context gets a new configuration context, even when its locale
        // already matches.
        if (currentLocale == locale && context is Application) {
            return context
        }

        val configuration = Configuration(context.resources.configuration)
        configuration.setLocale(locale)
        configuration.setLayoutDirection(locale)
        return context.createConfigurationContext(configuration)
    }

    /** Applies a chosen locale at once: the JVM default and the context's resources. */
    fun applyLocale(context: Context, locale: Locale) {
        Locale.setDefault(locale)
        val resources = context.resources
        val configuration = Configuration(resources.configuration)
        configuration.setLocale(locale)
        configuration.setLayoutDirection(locale)
        @Suppress("DEPRECATION")
        resources.updateConfiguration(configuration, resources.displayMetrics)
    }
}
