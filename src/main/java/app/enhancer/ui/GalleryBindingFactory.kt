package app.enhancer.ui

import app.activity.AppActions
import app.fragments.ListFragment
import com.obvovex.face.swap.activities.enhancer.FaceEnhanceGallery
import databinding.FaceEnhanceGalleryBinding

/**
 * Lazies of FaceEnhanceGallery: kind 0 the binding, 1 the device-info email, any other kind the
 * purchase-success sheet whose card sends that email.
 */
class GalleryBindingFactory(private val activity: FaceEnhanceGallery, private val kind: Int) : () -> Any {
    /**
     * Each kind yields a different type, so each lazy's reader must cast to what its kind returns.
     */
    override fun invoke(): Any = when (kind) {
        0 -> FaceEnhanceGalleryBinding.inflate(activity.layoutInflater)
        1 -> AppActions.sendDeviceInfoEmail(activity)
        else -> ListFragment(GalleryBindingFactory(activity, 1))
    }
}
