/*
 * Advances the welcome progress bar from 0 to 100 in 101 steps, pausing 80 ms between steps.
 */
package app.filter

import com.obvovex.face.swap.activities.AiWelcomeScreen
import kotlinx.coroutines.delay

suspend fun ProgressAnimationCoroutine(screen: AiWelcomeScreen) {
    var progress = 0
    while (progress < 101) {
        screen.binding.progressBar.setProgress(progress)
        delay(80L)
        progress++
    }
}
