package app.filter

import app.activity.AppActions
import app.fragments.ListFragment
import com.obvovex.face.swap.activities.GalleryPhotosScreen
import databinding.GalleryScreenBinding

/**
 * variant 0 builds the gallery view binding, variant 1 sends the device info email, and any other
 * value returns a ListFragment.
 */
class GalleryBindingProvider(
    private val screen: GalleryPhotosScreen,
    private val variant: Int
) : () -> Any {

    override fun invoke(): Any {
        return when (variant) {
            // The layout is inflated with no parent, so the caller must attach the
            // root itself.
            0 -> GalleryScreenBinding.inflate(screen.layoutInflater)

            1 -> {
                AppActions.sendDeviceInfoEmail(screen)
                // It returns Unit so this branch still satisfies the Any return type.
                Unit
            }
            else -> ListFragment(GalleryBindingProvider(screen, 1))
        }
    }
}
