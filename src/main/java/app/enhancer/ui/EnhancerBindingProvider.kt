/*
 * Returns, per the from code, an inflated add-image binding (0), Unit after sending the
 * device-info email (1), or a ListFragment holding a code-1 provider (any other value).
 */
package app.enhancer.ui

import app.activity.AppActions
import databinding.AddImageBinding
import app.fragments.ListFragment
import com.obvovex.face.swap.activities.enhancer.AddImageForEnhancerScreen

class EnhancerBindingProvider(private val activity: AddImageForEnhancerScreen, private val from: Int) : () -> Any {
    override fun invoke(): Any = when (from) {
        0 -> AddImageBinding.inflate(activity.layoutInflater)
        1 -> {
            AppActions.sendDeviceInfoEmail(activity)
            Unit
        }
        else -> {
            ListFragment(EnhancerBindingProvider(activity, 1))
        }
    }
}
