package app.enhancer.ui

import android.graphics.drawable.Drawable
import android.view.View
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.obvovex.face.swap.activities.enhancer.EnhancerSaveScreen

/**
 * Glide target of EnhancerSaveScreen's preview: kind 0 the plain image, 1 the watermarked one. Both
 * put the drawable into the preview and hide the spinner; a failed load only hides the spinner.
 */
class PreviewLoadListener(private val screen: EnhancerSaveScreen, val kind: Int) : CustomTarget<Drawable>() {

    /**
     * Both kinds are handled the same way; kind only tells the two targets apart.
     */
    override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {
        screen.binding.resultImage.setImageDrawable(resource)
        screen.binding.progressBar.visibility = View.GONE
    }

    /**
     * The error drawable is ignored, so whatever image was there stays.
     */
    override fun onLoadFailed(errorDrawable: Drawable?) {
        screen.binding.progressBar.visibility = View.GONE
    }

    override fun onLoadCleared(placeholder: Drawable?) {
    }
}
