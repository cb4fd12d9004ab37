/*
 * Deletes the single file at path and reports the outcome in a toast posted to the gallery's UI
 * thread. A missing file and a failed delete each show their own message and change nothing else.
 * Only a successful delete starts a background PelmeRaScanStarter on Dispatchers.IO and emits true
 * on AppConstants.cacheEvents, which GalleryEventCollector turns into an adapter refresh.
 */
package app.pelmera.ui

import app.activity.AppConstants
import app.activity.PelmeRaScanStarter
import app.activity.ToastRunnable
import com.obvovex.face.swap.R
import com.obvovex.face.swap.activities.pelmera.PelmeRaGallery
import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

 class CacheFileDeleter(val path: String, val gallery: PelmeRaGallery) {

    /**
     * This is a suspend function because the emit on cacheEvents needs a coroutine, so it must be
     * called from one.
     */
    suspend fun deleteCache() {
        val file = File(path)

        if (!file.exists()) {
            val message = gallery.getString(R.string.cache_not_found)
            try {
                // Posting through runOnUiThread lets this run off the main thread; any exception
                // from posting is only printed.
                gallery.runOnUiThread(
                    ToastRunnable(
                        gallery, message, 1
                    )
                )
            } catch (e: Exception) {
                e.printStackTrace()
            }
            return
        }

        if (file.delete()) {
            // The rescan runs in its own new scope, so neither the emit below nor the return waits
            // for it to finish.
            CoroutineScope(Dispatchers.IO).launch {
                PelmeRaScanStarter(gallery).start()
            }
            AppConstants.cacheEvents.emit(true)
            val message = gallery.getString(R.string.cache_cleared)
            try {
                gallery.runOnUiThread(
                    ToastRunnable(
                        gallery, message, 0
                    )
                )
            } catch (e: Exception) {
                e.printStackTrace()
            }

        } else {
            val message = gallery.getString(R.string.cache_not_cleared)
            try {
                gallery.runOnUiThread(
                    ToastRunnable(
                        gallery, message, 1
                    )
                )
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }
}
