package app.filter

import app.activity.AppActions
import app.fragments.ListFragment
import com.airbnb.lottie.LottieAnimationView
import com.google.android.material.card.MaterialCardView
import com.obvovex.face.swap.activities.MainActivity
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import databinding.FilterScreenBinding2
import kotlin.jvm.internal.Lambda
import kotlin.system.exitProcess
import viewparts.LinearLayoutBinding
import views.ViewLookup

/**
 * Mode selects the action: 0 exits the app, 1 inflates and binds the filter screen, 2 sends device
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
                val view = activity!!.layoutInflater.inflate(2131558446, null, false)
                // Each required child is looked up in turn; the first missing one is reported by its id
                var missingId = 2131361920
                // The do-while(false) runs once; any break jumps to the error below with missingId
                // set to the id that failed.
                bind@ do {
                    val layout = ViewLookup.findChild(view, 2131361920) as LinearLayout? ?: break@bind
                    missingId = 2131361922
                    val view1 = ViewLookup.findChild(view, 2131361922) ?: break@bind
                    missingId = 2131361957
                    ViewLookup.findChild(view, 2131361957) as ConstraintLayout? ?: break@bind
                    missingId = 2131361961
                    ViewLookup.findChild(view, 2131361961) as ConstraintLayout? ?: break@bind
                    missingId = 2131362168
                    val view2 = ViewLookup.findChild(view, 2131362168) ?: break@bind
                    // This child must be a LinearLayout; any other type throws ClassCastException
                    // rather than reporting a missing id.
                    val layout1 = view2 as LinearLayout
                    val includedBinding = LinearLayoutBinding(layout1)
                    missingId = 2131362201
                    val view3 = ViewLookup.findChild(view, 2131362201) as ImageView? ?: break@bind
                    missingId = 2131362203
                    val view4 = ViewLookup.findChild(view, 2131362203) as ImageView? ?: break@bind
                    missingId = 2131362204
                    val view5 = ViewLookup.findChild(view, 2131362204) as ImageView? ?: break@bind
                    missingId = 2131362206
                    val view6 = ViewLookup.findChild(view, 2131362206) as ImageView? ?: break@bind
                    missingId = 2131362255
                    val view7 = ViewLookup.findChild(view, 2131362255) as LottieAnimationView? ?: break@bind
                    missingId = 2131362256
                    val view8 = ViewLookup.findChild(view, 2131362256) as LottieAnimationView? ?: break@bind
                    missingId = 2131362278
                    val layout2 = ViewLookup.findChild(view, 2131362278) as LinearLayout? ?: break@bind
                    // The root must be a ConstraintLayout, or the cast throws.
                    val layout3 = view as ConstraintLayout
                    missingId = 2131362342
                    val view9 = ViewLookup.findChild(view, 2131362342) as MaterialCardView? ?: break@bind
                    missingId = 2131362344
                    val view10 = ViewLookup.findChild(view, 2131362344) as MaterialCardView? ?: break@bind
                    missingId = 2131362346
                    val view11 = ViewLookup.findChild(view, 2131362346) as MaterialCardView? ?: break@bind
                    missingId = 2131362347
                    val view12 = ViewLookup.findChild(view, 2131362347) as MaterialCardView? ?: break@bind
                    missingId = 2131362350
                    val view13 = ViewLookup.findChild(view, 2131362350) as MaterialCardView? ?: break@bind
                    missingId = 2131362351
                    val view14 = ViewLookup.findChild(view, 2131362351) as MaterialCardView? ?: break@bind
                    missingId = 2131362676
                    val view15 = ViewLookup.findChild(view, 2131362676) ?: break@bind
                    missingId = 2131362708
                    val view16 = ViewLookup.findChild(view, 2131362708) as TextView? ?: break@bind
                    missingId = 2131362709
                    val view17 = ViewLookup.findChild(view, 2131362709) as TextView? ?: break@bind
                    missingId = 2131362711
                    val view18 = ViewLookup.findChild(view, 2131362711) as TextView? ?: break@bind
                    missingId = 2131362714
                    val view19 = ViewLookup.findChild(view, 2131362714) as TextView? ?: break@bind
                    missingId = 2131362723
                    val view20 = ViewLookup.findChild(view, 2131362723) as TextView? ?: break@bind
                    return FilterScreenBinding2(
                        layout3, layout, view1, includedBinding,
                        view3, view4, view5, view6, view7,
                        view8, layout2, view9, view10, view11,
                        view12, view13, view14, view15, view16,
                        view17, view18, view19, view20
                    )
                } while (false)
                // Turns the numeric id into its resource name for the message.
                val resourceName = view.resources.getResourceName(missingId)
                throw NullPointerException("Missing required view with ID: " + resourceName)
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
