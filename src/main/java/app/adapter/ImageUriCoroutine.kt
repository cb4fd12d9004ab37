package app.adapter

import android.net.Uri
import androidx.constraintlayout.utils.widget.ImageFilterView
import androidx.core.content.FileProvider
import app.utils.ClickUtils
import com.google.android.material.card.MaterialCardView
import com.obvovex.face.swap.models.ImgData
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class ImageUriCoroutine(
    val data: ImgData,
    val fragment: EnhancerGalleryAdapter,
    val holder: GalleryViewHolder
) {
    /**
     * Builds the file Uri off the main thread, then binds image and clicks on Main, because views
     * may only be touched on the main thread.
     */
    suspend fun run() {
        val imgPath = data.imgPath
        // A null imgPath gives a null Uri, which still reaches the loader and the item click.
        val file = imgPath?.let { File(it) }
        val fileUri: Uri? =
            file?.let { FileProvider.getUriForFile(fragment.context, fragment.context.packageName + ".provider", it) }
        withContext(Dispatchers.Main) {
            val binding = holder.binding
            val context = (binding.root as MaterialCardView).context
            // Width is capped at 600; Int.MIN_VALUE is passed as the height.
            com.bumptech.glide.b_2.b(context).c(context).m(fileUri).h(600, Int.MIN_VALUE)
                .k(U1.m_2.c, U1.i(), true).d(N1.m_2.b).o(false)
                .B(RequestCallback(0, holder)).z(binding.image as ImageFilterView)
            val view = binding.root as MaterialCardView
            // onSingleClick wraps the handler, so the click is handled by that helper rather than
            // a plain listener.
            ClickUtils.onSingleClick(view) { fragment.onItemClick(fileUri) }
            ClickUtils.onSingleClick(binding.btnMenu as MaterialCardView) { fragment.onMenuClick(data) }
        }
    }
}
