package app.filter

import app.activity.AppActions
import app.fragments.ListFragment
import com.obvovex.face.swap.R
import com.obvovex.face.swap.activities.MainActivity
import databinding.MainScreenBinding
import kotlin.jvm.internal.Lambda
import kotlin.system.exitProcess

/**
 * Mode selects the action: 0 exits the app, 1 inflates and binds the main screen, 2 sends device
 * info, others wrap mode 2 in a ListFragment.
 */
class ActivityActionLambda(val activity: MainActivity?, val mode: Int) : Lambda<Any>(0), Function0<Any> {
    override fun invoke(): Any {
        when (this.mode) {
            0 -> {
                // All activities in the task finish before the process stops, so the back stack is
                // not restored.
                activity!!.finishAffinity()
                // Exits with status 0; code after this never runs.
                exitProcess(0)
            }

            1 -> {
                // Inflated with no parent and not attached, so the caller must add the returned
                // root.
                val view = activity!!.layoutInflater.inflate(R.layout.main_screen, null, false)
                return MainScreenBinding.bind(view)
            }

            2 -> {
                AppActions.sendDeviceInfoEmail(activity!!)
                // Returns Unit so every branch yields a value of type Any.
                return Unit
            }

            else -> return ListFragment(ActivityActionLambda(activity, 2))
        }
    }
}
