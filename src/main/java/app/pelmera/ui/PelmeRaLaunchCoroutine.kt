package app.pelmera.ui

import android.content.Intent
import app.measurement.AppPreferences
import com.obvovex.face.swap.activities.pelmera.PelmeRaSavedScreen
import com.obvovex.face.swap.activities.pelmera.GeneratePelmeRa
import kotlinx.coroutines.Job

/**
 * Runs the progress up to 100, uses up one credit and opens the saved screen.
 */
suspend fun PelmeRaLaunchCoroutine(removal: GeneratePelmeRa) {
    val uploadJob: Job? = removal.uploadJob
    // Cancelling the upload first stops it from competing with the final progress run.
    uploadJob?.cancel()

    // The progress is driven from its current value up to 100 before the screen changes.
    removal.runProgress(
        removal.progress,
        100
    )

    // The non-null assertion throws if sharedState is null, so the later null check never
    // rejects anything.
    removal.sharedState!!
    val createdFaceSwaps = AppPreferences.getCredits()
    // Credits are only decremented when positive, so the count never goes below zero.
    if (createdFaceSwaps > 0 && removal.sharedState != null) {
        AppPreferences.setCredits(createdFaceSwaps - 1)
    }

    // finish() after starting the saved screen removes the generating screen from the back stack.
    removal.startActivity(Intent(removal, PelmeRaSavedScreen::class.java))
    removal.finish()
}
