package app.pelmera.ui

import app.activity.AppConstants
import com.obvovex.face.swap.activities.pelmera.PelmeRaGallery
import events.EventCollector

 class GalleryEventCollector(val callback: PelmeRaGallery) {

    /**
     * Suspends for as long as the cache event flow is collected, so its lifetime follows the
     * calling coroutine.
     */
    suspend fun collectEvents() {
        AppConstants.cacheEvents.collect(EventCollector(1, callback))
    }
}
