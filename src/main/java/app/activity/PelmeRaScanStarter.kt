/*
 * Scans the private ai_face_bg_removal folder in a new IO-scoped coroutine and publishes the
 * result to a shared list in AppConstants. start returns at once, and nothing holds the scope, so
 * the scan cannot be cancelled or awaited. Only regular files that pass
 * FaceImageProcessor.isImageFile and carry the folder's name as a prefix are kept.
 */
package app.activity

import android.app.Activity
import com.obvovex.face.swap.models.ImgData
import java.io.File
import java.util.Date
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Rebuilds AppConstants.galleryItems from files in filesDir/ai_face_bg_removal on an IO thread.
 */
class PelmeRaScanStarter(private val activity: Activity) {

    fun start() {
        CoroutineScope(Dispatchers.IO).launch {
            val newList = mutableListOf<ImgData>()
            val imgDir = File(activity.filesDir, "ai_face_bg_removal")

            val files = imgDir.listFiles()
            // listFiles returns null for a missing or unreadable folder, which leaves galleryItems
            // untouched; an empty folder clears it.
            if (files != null) {
                files.forEach { file ->
                    if (file.isFile && FaceImageProcessor.isImageFile(file) && file.name.startsWith("ai_face_bg_removal")) {
                        newList.add(ImgData().apply {
                            imgPath = file.absolutePath
                            imgName = file.name
                            creationDate = Date(file.lastModified())
                        })
                    }
                }

                AppConstants.galleryItems.apply {
                    clear()
                    addAll(newList)
                    // A list of zero or one items is left unsorted.
                    if(size > 1) sortWith(SwapImageComparator(0))
                }
            }
        }
    }
}
