package app.activity

import android.app.Activity
import com.obvovex.face.swap.models.ImgData
import java.io.File
import java.util.Date
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Rebuilds AppConstants.images from the files in filesDir/ai_face_swap on the IO dispatcher; load()
 * returns once the list is rebuilt.
 */
class ImageLoadLauncher(private val activity: Activity) {
    suspend fun load() {
        // Scan on the IO dispatcher; the caller resumes once the list is rebuilt
        withContext(Dispatchers.IO) {
            // Create a list to hold the images
            val list = ArrayList<ImgData>()
            // Get the files directory of the activity
            val filesDir = activity.filesDir
            // Get the directory where the images are saved
            val swapDir = File(filesDir, "ai_face_swap")
            // Get the list of files in the directory
            val files = swapDir.listFiles()
            // If the list is not null, iterate through the files
            if (files != null) {
                // Only regular image files whose name also contains "ai_face_swap" are kept;
                // subdirectories and other files are skipped.
                files.forEach { file ->
                    // Check if the file is a valid image file
                    if (file.isFile && FaceImageProcessor.isImageFile(file) && file.name.contains("ai_face_swap")) {
                        // Create a new ImgData object and set its properties
                        val imgData = ImgData()
                        imgData.imgPath = file.absolutePath
                        imgData.imgName = file.name
                        // lastModified() returns 0 when the time can't be read, giving a date at
                        // the epoch.
                        imgData.creationDate = Date(file.lastModified())
                        // Add the ImgData object to the list
                        list.add(imgData)
                    }
                }
                // Clear the AppConstants.images list
                AppConstants.images.clear()
                // Add all the elements of the list to AppConstants.images
                AppConstants.images.addAll(list)
                // If there are more than one images in the list, sort them
                if (AppConstants.images.size > 1) AppConstants.images.sortWith(SwapImageComparator(2))
            }
        }
    }
}
