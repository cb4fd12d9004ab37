/*
 * Deletes the image file at path and reports the outcome with a toast posted to the UI thread.
 * Each of the three outcomes (deleted, delete failed, file missing) shows its own string resource.
 * Only a successful delete also calls the fragment's observeEnhancerResult.
 */
package app.galberio.callbacks

import android.util.Log
import app.activity.ToastRunnable
import com.obvovex.face.swap.R
import com.obvovex.face.swap.navigfragments.FaceEnhancerFragment
import java.io.File

class DeleteEnhancedImageTask(private val path: String?, private val fragment: FaceEnhancerFragment) {
    fun run() {
        // A null path throws NullPointerException here, at the log call, before any file check.
        Log.e("deleteImg", path!!)
        val file = if (path != null) File(path) else null
        if (file != null && file.exists()) {
            if (file.delete()) {
                // Called only after a successful delete, and before the toast is posted.
                fragment.observeEnhancerResult()
                // requireActivity sits outside the try, so a detached fragment throws
                // IllegalStateException here uncaught; the catch only covers posting the toast.
                val activity = fragment.requireActivity()
                val message = fragment.getString(R.string.str_image_deleted)
                try {
                    activity.runOnUiThread(ToastRunnable(activity, message, 0))
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            } else {
                val activity = fragment.requireActivity()
                val message = fragment.getString(R.string.str_failed_to_delete)
                try {
                    activity.runOnUiThread(ToastRunnable(activity, message, 1))
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        } else {
            // Reached both when the file is missing and when path points to nothing on disk.
            val activity = fragment.requireActivity()
            val message = fragment.getString(R.string.str_file_not_exist)
            try {
                activity.runOnUiThread(ToastRunnable(activity, message, 1))
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }
}
