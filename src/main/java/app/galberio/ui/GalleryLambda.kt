package app.galberio.ui

import com.obvovex.face.swap.activities.swap.GalbeRioGallery

import app.activity.AppActions
import databinding.GalbeRioGalleryBinding
import app.fragments.ListFragment

// action 0 inflates the gallery binding, 1 runs the fragment's callback, anything else builds the fragment
class GalleryLambda(val gallery: GalbeRioGallery, val action: Int) : () -> Any {
    /**
     * Each instance does one job chosen by action. Action 1 returns Unit so every branch gives the
     * caller a non-null Any.
     */
    override fun invoke(): Any {
        when (action) {
            0 -> {
                return GalbeRioGalleryBinding.inflate(gallery.layoutInflater)
            }
            1 -> {
                AppActions.sendDeviceInfoEmail(gallery)
                return Unit
            }
            else -> return ListFragment(GalleryLambda(gallery, 1))
        }
    }
}
