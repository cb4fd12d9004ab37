package app.enhancer.ui

import com.obvovex.face.swap.activities.enhancer.GenerateImageEnhancer

internal suspend fun uploadCoroutine(enhancer: GenerateImageEnhancer) {
    // Progress moves only to 80 here; the finish step animates it to 100.
    GenerateImageEnhancer.animateProgress(enhancer, enhancer.progress, 80)
}
