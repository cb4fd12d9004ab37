/*
 * Copies a picked image into a folder under the app's files directory, one folder per feature, and
 * names the copy after the SHA-256 of its bytes so a repeated image can be found.
 * removeBackground, enhanceFace and swapFace share one flow: hash the content, then search the
 * folder for a name with the folder prefix and that hash. If one is found, they post a
 * ToastRunnable and return. If not, they copy the image under a new name and then launch a starter
 * on the IO dispatcher.
 */
package app.activity

import android.app.Activity
import android.net.Uri
import android.view.View
import com.obvovex.face.swap.R
import java.io.File
import java.io.FileOutputStream
import java.io.InputStream
import java.security.MessageDigest
import java.util.Locale
import kotlin.random.Random
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

object FaceImageProcessor {

    @JvmField
    var lastSaveTime: Long = 0L
    @JvmField
    var savedUri: Uri? = null
    @JvmField
    var outputUri: Uri? = null

    @JvmStatic
    internal fun isImageFile(file: File): Boolean {
        val extensions = arrayOf("jpg", "jpeg", "png", "gif", "bmp")
        // This compares the text after the last dot in the default locale's lower case, so
        // "Photo.JPG" passes. A name with no dot is compared whole.
        return extensions.contains(file.name.substringAfterLast(".").lowercase(Locale.getDefault()))
    }

    @JvmStatic
    internal fun removeBackground(
        uri: Uri,
        activity: Activity,
        callback: (Boolean) -> Unit
    ) {
        try {
            var s = "ai_face_bg_removal"
            val aiFaceDir = File(activity.filesDir, s)
            if (!aiFaceDir.exists()) aiFaceDir.mkdirs()
            var hash: String? = null
            // The hash stays null if the path is null or the resolver gives no stream.
            if (uri.path != null) activity.contentResolver.openInputStream(
                uri
            )?.use { inputStream -> hash = sha256Hex(inputStream) }
            // If listFiles returns null because the folder can't be listed, it is treated as no
            // match.
            val filteredFile = aiFaceDir.listFiles()?.find {
                it.name.startsWith("ai_face_bg_removal_") && it.name.contains(hash ?: "")
            }
            if (filteredFile != null) {
                // The same image is already stored
                val message = activity.getString(R.string.image_already_saved)
                try {
                    // A failure to post the toast is only logged, and the duplicate path still
                    // returns.
                    activity.runOnUiThread(ToastRunnable(activity, message, 2))
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                return
            }
            val ext = ".jpg"
            // With a hash starting 3fa9 and a random value of 42, the name is
            // ai_face_bg_removal_3fa9…_42.jpg. The suffix ranges from 0 to 999999.
            val targetFile = File(aiFaceDir, "${s}_${hash}_${Random.nextInt(1000000)}$ext")
            // Hashing read the first stream to its end and use closed it, so the copy needs a
            // fresh stream.
            if (uri.path != null) activity.contentResolver.openInputStream(
                uri
            )?.use { inputStream ->
                copyStream(targetFile, inputStream)
                // This is launched only after copyStream returns, in a new scope that is not
                // cancelled with the activity.
                CoroutineScope(Dispatchers.IO).launch {
                    PelmeRaScanStarter(activity).start()
                }
            }
            callback(true)
        } catch (e: Exception) {
            e.printStackTrace()
            // A failure in hashing, copying or string lookup reports false.
            callback(false)
        }
    }

    @JvmStatic
    fun sha256Hex(inputStream: InputStream): String {
        // Each byte becomes two lowercase hex digits, so 0x0a gives "0a" and -1 gives "ff", and
        // the 32-byte digest gives 64 characters.
        val instance = MessageDigest.getInstance("SHA-256")
        val buffer = ByteArray(1024)
        var len: Int
        // The loop reads 1024 bytes at a time until read returns -1. The stream is not closed
        // here; callers close it.
        while (inputStream.read(buffer).also { len = it } != -1) {
            instance.update(buffer, 0, len)
        }
        return instance.digest().joinToString("") { "%02x".format(it) }
    }

    /**
     * This follows removeBackground's steps, with the ai_face_enhance folder and
     * EnhanceScanStarter.
     */
    @JvmStatic
    fun enhanceFace(uri: Uri, activity: Activity, callback: (Boolean) -> Unit) {
        try {
            var s = "ai_face_enhance"
            val aiFaceDir = File(activity.filesDir, s)
            if (!aiFaceDir.exists()) aiFaceDir.mkdirs()
            var hash: String? = null
            if (uri.path != null) activity.contentResolver.openInputStream(uri)
                ?.use { inputStream -> hash = sha256Hex(inputStream) }
            val filteredFile = aiFaceDir.listFiles()?.find {
                it.name.startsWith("ai_face_enhance_") && it.name.contains(hash ?: "")
            }
            if (filteredFile != null) {
                // The same image is already stored
                val message = activity.getString(R.string.image_already_saved)
                try {
                    activity.runOnUiThread(ToastRunnable(activity, message, 2))
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                return
            }
            val extension = ".jpg"
            val targetFile = File(aiFaceDir, "${s}_${hash}_${Random.nextInt(1000000)}$extension")
            if (uri.path != null) activity.contentResolver.openInputStream(uri)
                ?.use { inputStream ->
                    copyStream(targetFile, inputStream)
                    CoroutineScope(Dispatchers.IO).launch {
                        EnhanceScanStarter(activity).start()
                    }
                }
            callback(true)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * This follows the same steps with the ai_face_swap folder, and calls ImageLoadLauncher.load
     * after the copy.
     */
    @JvmStatic
    fun swapFace(uri: Uri, activity: Activity, callback: (Boolean) -> Unit) {
        try {
            var s = "ai_face_swap"
            val aiFaceDir = File(activity.filesDir, s)
            if (!aiFaceDir.exists()) aiFaceDir.mkdirs()
            var hash: String? = null
            if (uri.path != null) activity.contentResolver.openInputStream(uri)
                ?.use { inputStream -> hash = sha256Hex(inputStream) }
            val filteredFile = aiFaceDir.listFiles()?.find {
                it.name.startsWith("ai_face_swap_") && it.name.contains(hash ?: "")
            }
            if (filteredFile != null) {
                // The same image is already stored
                val message = activity.getString(R.string.image_already_saved)
                try {
                    activity.runOnUiThread(ToastRunnable(activity, message, 2))
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                return
            }
            var str = ".jpg"
            val galbeRioFile = File(aiFaceDir, "${s}_${hash}_${Random.nextInt(1000000)}$str")
            if (uri.path != null) activity.contentResolver.openInputStream(uri)
                ?.use { inputStream ->
                    copyStream(galbeRioFile, inputStream)
                    CoroutineScope(Dispatchers.IO).launch {
                        ImageLoadLauncher(activity).load()
                    }
                }
            callback(true)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    @JvmStatic
    fun copyStream(file: File, inputStream: InputStream) {
        try {
            // FileOutputStream truncates an existing file. use closes it before the catch deletes
            // the file.
            val fileOutputStream = FileOutputStream(file)
            fileOutputStream.use { outputStream ->
                val buffer = ByteArray(1024)
                var len: Int
                // read returns 0 only for an empty buffer, so with this buffer the loop ends at
                // -1.
                while (inputStream.read(buffer).also { len = it } > 0) {
                    outputStream.write(buffer, 0, len)
                    }
            }
        } catch (e: Exception) {
            // A failed write is logged, its partial file removed and the error passed to the caller.
            e.printStackTrace()
            file.delete()
            throw e
        }
    }

    @JvmStatic
    fun View.setDebouncedClickListener(callback: (View) -> Unit) {
        // Android keeps one click listener per view, so this replaces any listener set earlier.
        setOnClickListener(ThrottledClickListener(500L, callback))
    }
}
