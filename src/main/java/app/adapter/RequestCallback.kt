package app.adapter

import android.graphics.drawable.Drawable
import android.view.View
import android.widget.ProgressBar
import app.activity.AppActions
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target

/**
 * A Glide listener that removes a loading indicator whether the load succeeds or fails. With kind
 * 0 the target is a GalleryViewHolder, whose progress bar goes through AppActions.hide. With any
 * other kind the target is itself a ProgressBar, which is set to GONE.
 */
class RequestCallback(val kind: Int, val target: Any) : RequestListener<Drawable> {
    /**
     * A failed load also removes the spinner, so a recycled row never keeps a stale indicator.
     */
    override fun onLoadFailed(
        e: GlideException?,
        model: Any?,
        target: Target<Drawable>,
        isFirstResource: Boolean
    ): Boolean {
        when (kind) {
            0 -> {
                AppActions.hide((this.target as GalleryViewHolder).binding.progressBar)
            }
            else -> {
                (this.target as ProgressBar).visibility = View.GONE
            }
        }
        // Returning false lets Glide go on and show its usual error handling on the target.
        return false
    }

    override fun onResourceReady(
        resource: Drawable,
        model: Any,
        target: Target<Drawable>?,
        dataSource: DataSource,
        isFirstResource: Boolean
    ): Boolean {
        when (kind) {
            0 -> {
                AppActions.hide((this.target as GalleryViewHolder).binding.progressBar)
            }
            else -> {
                (this.target as ProgressBar).visibility = View.GONE
            }
        }
        // Returning false lets Glide put the drawable into the view as usual.
        return false
    }
}
