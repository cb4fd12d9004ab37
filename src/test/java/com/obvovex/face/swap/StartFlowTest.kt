/*
 * Walks the app's start route under Robolectric: splash, language choice, onboarding and main
 * screen, and then what a later start skips. splash lets AiWelcomeScreen time out with no app-open
 * ad and returns the intent it started. language and pick drive AiLocalizationScreen's list. The
 * tests check what is stored in preferences and in the default Locale at each step, because later
 * screens and later splash starts choose their route from those values. Preferences,
 * LocaleHelper's flag and the default locale are reset around each test, because they are
 * process-wide.
 */
package com.obvovex.face.swap

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import app.locale.LocaleHelper
import app.measurement.AppPreferences
import com.obvovex.face.swap.activities.AiLocalizationScreen
import com.obvovex.face.swap.activities.AiWelcomeScreen
import com.obvovex.face.swap.activities.MainActivity
import com.obvovex.face.swap.activities.OnboardingScreen
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.time.Duration
import java.util.Locale

/** The start route: splash, language choice, onboarding, main screen; and what a second start skips. */
@RunWith(RobolectricTestRunner::class)
@Config(application = AiSwapApplication::class)
class StartFlowTest {
    private val app get() = RuntimeEnvironment.getApplication()

    @Before
    fun fresh() {
        AppPreferences.instance = null
        AppPreferences.preferences = null
        // LocaleHelper keeps a static flag; clearing it makes the next screen read the locale
        // again.
        LocaleHelper.initialized = false
        // A language choice changes the JVM-wide default locale, so it is put back to US on both
        // sides of each test.
        Locale.setDefault(Locale.US)
    }

    @After
    fun tearDown() {
        stopKoin()
        LocaleHelper.initialized = false
        Locale.setDefault(Locale.US)
    }

    /**
     * Advances the looper in 100 ms steps; ms under 100 advances nothing.
     */
    private fun idle(ms: Long) = repeat((ms / 100).toInt()) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)) }

    /**
     * Takes the oldest started intent off the queue, or null when nothing was started.
     */
    private fun started(activity: Activity): Intent? = shadowOf(activity).nextStartedActivity

    /** The splash after its delay: the app-open ad does not fill, so it opens the next screen. */
    private fun splash(): Intent {
        val splash = Robolectric.buildActivity(AiWelcomeScreen::class.java).setup().get()
        // The splash's delay is covered by 3.5 s of looper time, after which it must have finished
        // and started the next screen.
        idle(3500)
        assertTrue(splash.isFinishing)
        return started(splash)!!
    }

    private fun language(intent: Intent): AiLocalizationScreen =
        Robolectric.buildActivity(AiLocalizationScreen::class.java, intent).setup().get().also { idle(200) }

    private fun pick(screen: AiLocalizationScreen, code: String) {
        val recycler = screen.binding.recyclerView
        // Walks positions from 0, scrolling each into view so its holder is bound, until a row
        // shows the wanted name. first throws NoSuchElementException if no row matches.
        val row = (0 until recycler.adapter!!.itemCount).first {
            recycler.scrollToPosition(it)
            idle(100)
            val holder = recycler.findViewHolderForAdapterPosition(it) as app.adapter.LanguageHolder
            holder.binding.languageName.text == languageNames[code]
        }
        recycler.findViewHolderForAdapterPosition(row)!!.itemView.performClick()
    }

    /**
     * Names as the rows show them, each written in its own language.
     */
    private val languageNames = mapOf("en" to "English", "ar" to "عربي", "fr" to "Français")

    @Test
    fun newUserReachesMainThroughLanguageAndOnboarding_returningUserGoesStraightToMain() {
        val toLanguage = splash()
        assertEquals(AiLocalizationScreen::class.java.name, toLanguage.component!!.className)

        val choice = language(toLanguage)
        // Reached from the splash, the language screen hides its back button.
        assertEquals(View.GONE, choice.binding.backButton.visibility)
        pick(choice, "fr")
        // The click only stores the choice; the locale is applied by Done, on the next line.
        assertEquals("fr", AppPreferences.preferences!!.getString("lang_locale", null))
        choice.binding.resultCard.performClick()
        val toOnboarding = started(choice)!!
        assertEquals(OnboardingScreen::class.java.name, toOnboarding.component!!.className)
        assertEquals("fr", Locale.getDefault().language)

        val onboarding = Robolectric.buildActivity(OnboardingScreen::class.java, toOnboarding).setup().get()
        idle(500)
        val pager = onboarding.binding.viewPager
        var guard = 0
        // Each pass clicks next if it shows, or else waits for a full-screen page to turn by
        // itself. The guard stops the loop after 12 passes, so a stuck pager fails at the asserts
        // below instead of looping forever.
        while (onboarding.binding.startButton.visibility != View.VISIBLE && guard++ < 12) {
            val before = pager.currentItem
            if (onboarding.binding.nextButton.visibility == View.VISIBLE) onboarding.binding.nextButton.performClick()
            // A full-screen native page turns by itself after 3.5 s.
            idle(if (onboarding.binding.nextButton.visibility == View.VISIBLE) 500 else 4000)
            // The page index never goes back while advancing.
            assertTrue(pager.currentItem >= before)
        }
        assertEquals(pager.adapter!!.itemCount - 1, pager.currentItem)
        assertEquals(View.GONE, onboarding.binding.nextButton.visibility)

        onboarding.binding.startButton.performClick()
        idle(500)
        // Start stores intro_done, which routes later splash starts straight to MainActivity.
        assertTrue(AppPreferences.preferences!!.getBoolean("intro_done", false))
        assertEquals(MainActivity::class.java.name, started(onboarding)!!.component!!.className)
        assertTrue(onboarding.isFinishing)

        // With the language and intro_done stored, a new splash skips both screens.
        assertEquals(MainActivity::class.java.name, splash().component!!.className)
    }

    @Test
    fun rightToLeftChoiceMirrorsTheNextScreen() {
        // The splash extra makes the screen act as it does on the start route: no back button, and
        // Done goes on to onboarding.
        val choice = language(Intent(app, AiLocalizationScreen::class.java).putExtra("splash", true))
        pick(choice, "ar")
        choice.binding.resultCard.performClick()
        val toOnboarding = started(choice)!!
        // LocaleHelper keeps the chosen code in shared preferences named after its class.
        assertEquals("ar", app.getSharedPreferences(LocaleHelper::class.java.name, 0)
            .getString("Locale.Helper.Selected.Language", null))

        val onboarding = Robolectric.buildActivity(OnboardingScreen::class.java, toOnboarding).setup().get()
        // An Arabic choice must give the next screen a right-to-left layout.
        assertEquals(View.LAYOUT_DIRECTION_RTL, onboarding.window.decorView.layoutDirection)
    }

    @Test
    fun onboardingKeepsItsPagesWhenTheNetworkComesUp() {
        val pager = Robolectric.buildActivity(OnboardingScreen::class.java).setup().get().binding.viewPager
        // Four pages, and the test expects the same count after going online.
        assertEquals(4, pager.adapter!!.itemCount)
        TestPhone.online(app)
        assertEquals(4, pager.adapter!!.itemCount)
    }

    @Test
    fun routeRestsOnTheStoredChoices() {
        // Done with no language picked applies the default English and still goes on to onboarding.
        val choice = language(Intent(app, AiLocalizationScreen::class.java).putExtra("splash", true))
        choice.binding.resultCard.performClick()
        assertEquals(OnboardingScreen::class.java.name, started(choice)!!.component!!.className)
        // With nothing picked, Done still applies English.
        assertEquals("en", Locale.getDefault().language)

        // Language chosen, onboarding not finished: the splash resumes at onboarding.
        AppPreferences.preferences!!.edit().putString("lang_locale", "en").apply()
        assertEquals(OnboardingScreen::class.java.name, splash().component!!.className)

        // Opened from the side menu: back shows, and Done returns instead of opening onboarding.
        val fromMenu = language(Intent(app, AiLocalizationScreen::class.java))
        assertEquals(View.VISIBLE, fromMenu.binding.backButton.visibility)
        fromMenu.binding.resultCard.performClick()
        assertNull(started(fromMenu))
        assertTrue(fromMenu.isFinishing)
    }
}
