/*
 * Ends the swap screen: stops any running progress job, runs the progress from its current value
 * to 100, takes a credit, then opens GalbeRioSavedScreen and finishes this screen.
 */
package app.galberio.ui

import android.content.Intent
import com.obvovex.face.swap.activities.swap.GalbeRioSavedScreen
import com.obvovex.face.swap.activities.swap.GeneratePhotoSwapScreen
import app.measurement.AppPreferences

suspend fun swapNavigation(screen: GeneratePhotoSwapScreen) {
    screen.progressJob?.cancel()

    val startProgress = screen.currentProgress
    GeneratePhotoSwapScreen.runProgressCountdown(screen, startProgress, 100)

    // A finished swap uses up one credit
    val credits = AppPreferences.getCredits()
    // With zero credits left nothing is deducted, so the count never drops below zero.
    if (credits > 0) {
        AppPreferences.setCredits(credits - 1)
    }

    screen.startActivity(Intent(screen, GalbeRioSavedScreen::class.java))
    screen.finish()
}
