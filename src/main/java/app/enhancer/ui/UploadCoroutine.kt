/*
 * Animates the enhancer's progress from its current value up to 80, wrapped in a suspend lambda
 * class so GenerateImageEnhancer can launch it as a job.
 */
package app.enhancer.ui

import com.obvovex.face.swap.activities.enhancer.GenerateImageEnhancer
import kotlinx.coroutines.CoroutineScope

internal suspend fun uploadCoroutine(enhancer: GenerateImageEnhancer) {
    // Stopping at 80 leaves the last part of the animation for processBitmapTask, which later
    // animates from the current progress to 100.
    enhancer.animateProgress(enhancer.progress, 80)
}

/** The progress job GenerateImageEnhancer launches: `lifecycleScope.launch(block = UploadCoroutine(this, null))`. */
internal class UploadCoroutine(private val enhancer: GenerateImageEnhancer, continuation: Any?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = uploadCoroutine(enhancer)
}
