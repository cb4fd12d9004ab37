package app.enhancer.ui

import app.activity.AppActions
import app.fragments.ListFragment
import com.obvovex.face.swap.activities.enhancer.EnhancerSaveScreen
import databinding.EnhancerSaveBinding

/**
 * Lazies of EnhancerSaveScreen: kind 0 the binding, 1 the device-info email, any other kind the
 * purchase-success sheet whose card sends that email.
 */
class SaveScreenBindingFactory(private val activity: EnhancerSaveScreen, private val kind: Int) : () -> Any {
    /**
     * Each kind yields a different type, so each lazy's reader must cast to what its kind returns.
     */
    override fun invoke(): Any = when (kind) {
        0 -> EnhancerSaveBinding.inflate(activity.layoutInflater)
        1 -> AppActions.sendDeviceInfoEmail(activity)
        else -> ListFragment(SaveScreenBindingFactory(activity, 1))
    }
}
