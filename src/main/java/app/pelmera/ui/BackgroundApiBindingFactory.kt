package app.pelmera.ui

import app.activity.AppActions
import app.fragments.ListFragment
import com.obvovex.face.swap.activities.pelmera.BackgroundApiRemovalScreen
import databinding.BackgroundApiRemovalBinding

/**
 * Lazies of BackgroundApiRemovalScreen: kind 0 the binding, 1 the device-info email, any other kind
 * the purchase-success sheet whose card sends that email.
 */
class BackgroundApiBindingFactory(private val activity: BackgroundApiRemovalScreen, private val kind: Int) : () -> Any {
    override fun invoke(): Any = when (kind) {
        0 -> BackgroundApiRemovalBinding.inflate(activity.layoutInflater)
        1 -> AppActions.sendDeviceInfoEmail(activity)
        else -> ListFragment(BackgroundApiBindingFactory(activity, 1))
    }
}
