/*
 * Builds one of three results for PelmeRaGallery, chosen by kind. Kind 0 inflates gallery_layout
 * and wraps the views it needs in a GalleryLayoutBinding. Kind 1 runs sendDeviceInfoEmail and
 * returns its result, and any other kind returns a ListFragment whose lambda sends that email.
 * requireChild is the shared lookup that turns a missing view into a NullPointerException naming
 * the resource.
 */
package app.pelmera.ui

import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.airbnb.lottie.LottieAnimationView
import com.google.android.material.card.MaterialCardView
import com.google.android.material.textview.MaterialTextView
import com.obvovex.face.swap.R
import com.obvovex.face.swap.activities.pelmera.PelmeRaGallery
import app.fragments.ListFragment
import app.activity.AppActions
import androidx.viewbinding.ViewBindings
import databinding.GalleryLayoutBinding
import databinding.NativeAdLayoutBinding

class GalleryViewBinder(
    private val gallery: PelmeRaGallery,
    private val kind: Int,
) : () -> Any {
    override fun invoke(): Any = when (kind) {
        0 -> {
            // Required views are looked up in layout order; the first missing one aborts the binding.
            val root = gallery.layoutInflater.inflate(R.layout.gallery_layout, null, false)
            // Views that are checked but not kept must still exist, so removing one from the
            // layout makes binding fail.
            root.requireChild<ConstraintLayout>(R.id.mainContainer)
            val cacheBannerAnimationView = root.requireChild<LottieAnimationView>(R.id.cacheBannerAnimationView)
            val clearCacheBtnAnimationView = root.requireChild<LottieAnimationView>(R.id.clearCacheBtnAnimationView)
            // The layout root itself must be a ConstraintLayout; otherwise this cast throws.
            val layout = root as ConstraintLayout
            val proToolbarBtn = root.requireChild<MaterialCardView>(R.id.proToolbarBtn)
            // The toolbar view is bound with NativeAdLayoutBinding, so it has to contain that
            // binding's views.
            val toolbar = NativeAdLayoutBinding.bind(root.requireChild<View>(R.id.toolbar))
            root.requireChild<MaterialTextView>(R.id.galleryNotFoundTv)
            root.requireChild<AppCompatImageView>(R.id.galleryBackIcon)
            val photoNotFoundLayout = root.requireChild<LinearLayout>(R.id.photoNotFoundLayout)
            val imagesRecycleView = root.requireChild<RecyclerView>(R.id.imagesRecycleView)
            root.requireChild<TextView>(R.id.versionNumberTv)
            // The arguments are positional, so their order must match the GalleryLayoutBinding
            // constructor.
            GalleryLayoutBinding(
                layout,
                cacheBannerAnimationView,
                clearCacheBtnAnimationView,
                proToolbarBtn,
                toolbar,
                photoNotFoundLayout,
                imagesRecycleView
            )
        }
        1 -> AppActions.sendDeviceInfoEmail(gallery)
        else -> ListFragment { AppActions.sendDeviceInfoEmail(gallery) }
    }

    /**
     * Returns the child of type T with this id or throws; getResourceName supplies the id's full
     * resource name for the message.
     */
    private inline fun <reified T : View> View.requireChild(id: Int): T =
        ViewBindings.findChildViewById<T>(this, id)
            ?: throw NullPointerException("Missing required view with ID: ${resources.getResourceName(id)}")
}
