/*
 * Loads one saved image into a GalleryViewHolder and wires up the row's clicks. run builds a
 * content Uri through FileProvider, using the authority packageName + ".provider". It then
 * switches to the main thread to start the Glide load and set both throttled listeners.
 */
package app.adapter

import android.net.Uri
import androidx.core.content.FileProvider
import app.activity.ThrottledClickListener
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.Target
import com.obvovex.face.swap.models.ImgData
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class ImageUriCoroutine(
    val data: ImgData,
    val adapter: EnhancerGalleryAdapter,
    val holder: GalleryViewHolder
) {
    @Suppress("UNCHECKED_CAST")
    suspend fun run() {
        val imgPath = data.imgPath
        val context = holder.binding.root.context
        // A null imgPath gives a null file and a null Uri. Glide then loads null, and a row click
        // passes null on.
        val file = imgPath?.let { File(it) }
        val fileUri: Uri? =
            file?.let { FileProvider.getUriForFile(context, context.packageName + ".provider", it) }
        // View calls must run on the main thread, so they wait until the Uri has been built on the
        // caller's dispatcher.
        withContext(Dispatchers.Main) {
            val binding = holder.binding
            // Width is capped at 600; the height follows the image.
            Glide.with(context).load(fileUri).override(600, Target.SIZE_ORIGINAL)
                .listener(RequestCallback(0, holder)).into(binding.image)
            // Clicks within 500 ms of each other count once.
            binding.root.setOnClickListener(ThrottledClickListener(500L) { (holder.onItemClick as (Uri?) -> Any?)(fileUri) })
            binding.menuCard.setOnClickListener(ThrottledClickListener(500L) { (holder.onMenuClick as (String?) -> Any?)(imgPath) })
        }
    }
}
