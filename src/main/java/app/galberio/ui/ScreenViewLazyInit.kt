/*
 * Deferred factory for GalbeRioSavedScreen whose kind picks the product: kind 0 sends the
 * device-info email and returns Unit, kind 1 builds a ListFragment around a kind-0 instance, and
 * any other kind inflates the screen's view binding.
 */
package app.galberio.ui

import app.activity.AppActions
import com.obvovex.face.swap.activities.swap.GalbeRioSavedScreen
import databinding.FaceSwapSavedBinding
import app.fragments.ListFragment
import kotlin.jvm.internal.Lambda

class ScreenViewLazyInit(
    val screen: GalbeRioSavedScreen,
    val kind: Int
) : Lambda<Any>(0), Function0<Any> {

    override fun invoke(): Any {
        return when (kind) {
            0 -> {
                AppActions.sendDeviceInfoEmail(screen)
                Unit
            }
            1 -> ListFragment(ScreenViewLazyInit(screen, 0))
            // The layout (face_swap_saved) is inflated with no parent; the screen attaches the root.
            else -> FaceSwapSavedBinding.inflate(screen.layoutInflater)
        }
    }
}
