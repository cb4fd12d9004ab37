package app.pelmera.ui

import com.obvovex.face.swap.activities.pelmera.GeneratePelmeRa
import kotlinx.coroutines.CoroutineScope

/**
 * The progress job of GeneratePelmeRa (`lifecycleScope.launch(block = ProcessingCoroutine(this, null))`):
 * it moves only to 80; PelmeRaLaunchCoroutine takes it to 100 once the result is saved.
 */
class ProcessingCoroutine(private val removal: GeneratePelmeRa, continuation: Any?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        removal.runProgress(removal.progress, 80)
    }
}
