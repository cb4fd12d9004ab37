package app.adapter

import android.view.View
import app.filter.GalbeRioDialogAction
import com.obvovex.face.swap.models.GalleryFile

/**
 * Click handler for a GalleryAdapter row; only valid for the kind 1 adapter, where payload is a
 * GalbeRioDialogAction.
 */
class GalleryClickListener(
    private val adapter: GalleryAdapter,
    private val file: GalleryFile,
    private val kind: Int
) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (kind) {
            // kind 0 passes false and any other kind passes true as the second argument.
            0 -> (adapter.payload as GalbeRioDialogAction).invoke(file, false)
            else -> (adapter.payload as GalbeRioDialogAction).invoke(file, true)
        }
    }
}
