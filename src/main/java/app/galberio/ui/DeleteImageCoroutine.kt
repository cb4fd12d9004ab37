/*
 * Deletes one image file and reports the outcome with a toast posted to the gallery's UI thread. A
 * missing file and a failed delete each get an error message. Only a successful delete emits on
 * AppConstants.cacheEvents, and it does so before the success toast. The gallery's delete dialog
 * launches it on Dispatchers.IO, so it runs off the main thread.
 */
package app.galberio.ui

import android.util.Log

import app.activity.AppConstants
import app.activity.ToastRunnable
import com.obvovex.face.swap.R

import com.obvovex.face.swap.activities.swap.GalbeRioGallery

import java.io.File

object DeleteImageCoroutine {
    suspend fun deleteImage(imgPath: String?, galbeRioGallery: GalbeRioGallery) {
        // imgPath must be non-null; the !! throws a NullPointerException before any file check.
        Log.e("deleteImg", imgPath!!)
        val file = File(imgPath)
        if (!file.exists()) {
            val str = galbeRioGallery.getString(R.string.snackbar_img_does_not_exists)
            try {
                galbeRioGallery.runOnUiThread(ToastRunnable(galbeRioGallery, str, 1))
            } catch (e: Exception) {
                e.printStackTrace()
            }
        } else {
            // File.delete returns false rather than throwing when it cannot remove the file.
            val deleted = file.delete()
            if (!deleted) {
                val str = galbeRioGallery.getString(R.string.snackbar_failed_to_delete)
                try {
                    galbeRioGallery.runOnUiThread(ToastRunnable(galbeRioGallery, str, 1))
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            } else {
                // emit suspends until collectors take the value, which is why deleteImage is a
                // suspend function; the gallery's collector rescans the swap folder.
                AppConstants.cacheEvents.emit(true)
                val str = galbeRioGallery.getString(R.string.snackbar_deleted)
                try {
                    galbeRioGallery.runOnUiThread(ToastRunnable(galbeRioGallery, str, 0))
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
    }
}
