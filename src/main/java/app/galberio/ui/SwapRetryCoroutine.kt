/*
 * Suspends in runProgressCountdown, passing the screen's current progress and 75.
 */
package app.galberio.ui

import com.obvovex.face.swap.activities.swap.GeneratePhotoSwapScreen

suspend fun GeneratePhotoSwapScreen.retryUntilSwappedPhotoAvailable() {
    runProgressCountdown(currentProgress, 75)
}
