package app.adapter

import android.graphics.drawable.Drawable
import android.view.View
import android.widget.ProgressBar
import app.utils.ViewUtils

/**
 * kind 0 expects target to be a GalleryViewHolder, any other kind a ProgressBar; a mismatch fails
 * with a cast error.
 */
class RequestCallback(val kind: Int, val target: Any) {
    /**
     * A cleared load also removes the spinner, so a recycled row never keeps a stale indicator.
     */
    fun onLoadCleared(target: d2.d_2) {
        when (kind) {
            0 -> {
                ViewUtils.hide((this.target as GalleryViewHolder).binding.progressBar as ProgressBar)
            }
            else -> {
                (this.target as ProgressBar).visibility = View.GONE
            }
        }
    }

    /**
     * On success the spinner is removed; resource is only cast, never stored.
     */
    fun onResourceReady(dataSource: Int, resource: Any?, model: Any) {
        when (kind) {
            0 -> {
                resource as Drawable?
                ViewUtils.hide((this.target as GalleryViewHolder).binding.progressBar as ProgressBar)
            }
            else -> {
                resource as Drawable?
                (this.target as ProgressBar).visibility = View.GONE
            }
        }
    }
}
