package app.galberio.ui

import android.content.Intent
import com.obvovex.face.swap.activities.swap.GalbeRioSavedScreen
import com.obvovex.face.swap.activities.swap.GeneratePhotoSwapScreen
import app.measurement.AppPreferences

suspend fun swapNavigation(screen: GeneratePhotoSwapScreen) {
    // The running progress job is cancelled so it does not compete with the countdown to 100.
    screen.progressJob?.cancel()

    val startProgress = screen.currentProgress
    GeneratePhotoSwapScreen.runProgressCountdown(screen, startProgress, 100)

    // Throws if session is null, so the credit and navigation below never run without one.
    screen.session!!
    // A finished swap uses up one credit
    val credits = AppPreferences.getCredits()
    // Credits never go below zero.
    if (credits > 0 && screen.session != null) {
        AppPreferences.setCredits(credits - 1)
    }

    screen.startActivity(Intent(screen, GalbeRioSavedScreen::class.java))
    screen.finish()
}
