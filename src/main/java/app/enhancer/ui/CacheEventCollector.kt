package app.enhancer.ui

import app.activity.AppConstants
import com.obvovex.face.swap.activities.enhancer.FaceEnhanceGallery
import kotlinx.coroutines.CoroutineScope

/**
 * FaceEnhanceGallery's collector of AppConstants.cacheEvents (`lifecycleScope.launch(block =
 * CacheEventCollector(this, null))`): each event redraws the grid.
 */
class CacheEventCollector(private val gallery: FaceEnhanceGallery, continuation: Any?) : suspend (CoroutineScope) -> Unit {
    /**
     * collect suspends while the scope lives and returns only if the flow completes or the scope
     * is cancelled.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        // With no adapter yet, the event is dropped by the safe call.
        AppConstants.cacheEvents.collect { gallery.imageAdapter?.notifyDataSetChanged() }
    }
}
