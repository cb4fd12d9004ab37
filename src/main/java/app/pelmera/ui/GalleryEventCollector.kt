/*
 * Suspends while AppConstants.cacheEvents keeps emitting and refreshes the whole gallery adapter
 * on every event; the emitted value is ignored.
 */
package app.pelmera.ui

import app.activity.AppConstants
import com.obvovex.face.swap.activities.pelmera.PelmeRaGallery
import kotlinx.coroutines.CoroutineScope

 class GalleryEventCollector(val gallery: PelmeRaGallery, continuation: Any?) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) = collectEvents()

    suspend fun collectEvents() {
        AppConstants.cacheEvents.collect { gallery.galleryAdapter?.notifyDataSetChanged() }
    }
}
