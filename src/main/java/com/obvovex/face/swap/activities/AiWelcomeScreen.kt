package com.obvovex.face.swap.activities

import android.content.Intent
import android.content.pm.ActivityInfo
import android.os.Build
import android.os.Bundle
import android.view.View
import androidx.lifecycle.lifecycleScope
import app.activity.LocalizedActivity
import app.filter.AdInitListener
import app.filter.AdLoadCoroutine
import app.filter.AppOpenAdCoroutine
import app.filter.ProgressAnimationCoroutine
import app.filter.WelcomeLayoutProvider
import app.measurement.AppPreferences
import com.google.android.gms.ads.MobileAds
import databinding.WelcomeBinding
import kotlinx.coroutines.launch

/**
 * Splash: runs the progress bar, tries the app-open ad after 3 s, then opens the next screen.
 */
class AiWelcomeScreen : LocalizedActivity() {

    val binding by lazy {
        WelcomeLayoutProvider(this, 1).invoke() as WelcomeBinding
    }

    companion object {
        const val UNSET = 0

        // Times the splash was started in this process.
        @JvmField
        var launchCount = 0
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        // Counts every onCreate in this process, including recreations after a configuration
        // change.
        launchCount++
        MobileAds.initialize(this, AdInitListener())

        lifecycleScope.launch {
            ProgressAnimationCoroutine(this@AiWelcomeScreen)
        }
        // The app-open ad while "open_app_enable" is on (the default), an interstitial otherwise.
        // Both open the next screen once the ad is over or did not load.
        if (AppPreferences.preferences!!.getBoolean("open_app_enable", true)) {
            lifecycleScope.launch {
                AppOpenAdCoroutine(this@AiWelcomeScreen)
            }
        } else {
            lifecycleScope.launch {
                AdLoadCoroutine(this@AiWelcomeScreen)
            }
        }
    }

    /**
     * Routing order: a finished onboarding goes to the main screen, an unchosen language to the
     * language choice (which goes on to onboarding), else onboarding. This activity finishes so
     * back does not return to the splash.
     */
    fun openNextScreen() {
        // The !! throws if AppPreferences.preferences has not been set yet.
        val preferences = AppPreferences.preferences!!
        if (preferences.getBoolean("intro_done", false)) {
            startActivity(Intent(this, MainActivity::class.java))
        } else if (!preferences.contains("lang_locale")) {
            val i = Intent(this, AiLocalizationScreen::class.java)
            // "splash" = true makes the language screen hide its back button.
            i.putExtra("splash", true)
            startActivity(i)
        } else {
            startActivity(Intent(this, OnboardingScreen::class.java))
        }
        finish()
    }

    override fun onResume() {
        super.onResume()
        val decorView = window.decorView

        // Set in onResume, so the flags are applied again each time the activity comes back to the
        // front.
        decorView.systemUiVisibility = (
                View.SYSTEM_UI_FLAG_LOW_PROFILE or
                        View.SYSTEM_UI_FLAG_FULLSCREEN or
                        View.SYSTEM_UI_FLAG_LAYOUT_STABLE or
                        View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION or
                        View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                )

        // Portrait is skipped on API 26, where requesting a fixed orientation can throw for some
        // window styles; the try guards other versions too.
        if (Build.VERSION.SDK_INT != Build.VERSION_CODES.O) {
            try {
                requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
            } catch (_: Exception) {
            }
        }
    }
}
