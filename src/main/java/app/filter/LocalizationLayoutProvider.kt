/*
 * Supplies lazily built values for the localization screen: a checked view binding for its layout,
 * an action that sends device information by email, or a fragment that runs that action. Callers
 * get Any and must cast to the type their mode produces. In mode 0 the inflated layout is probed
 * child by child, and the binding is only returned once every required view exists.
 */
package app.filter

import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import app.activity.AppActions
import app.fragments.ListFragment
import com.airbnb.lottie.LottieAnimationView
import com.google.android.material.card.MaterialCardView
import com.obvovex.face.swap.activities.AiLocalizationScreen
import kotlin.jvm.internal.Lambda
import android.view.View
import androidx.viewbinding.ViewBindings
import databinding.LocalizationBinding
import databinding.NativeAdLayoutBinding

// Mode 0 inflates the localization layout, mode 1 runs the action, any other mode wraps mode 1 in a ListFragment.
class LocalizationLayoutProvider(
    val screen: AiLocalizationScreen,
    val mode: Int
) : Lambda<Any>(0), () -> Any {
    override fun invoke(): Any {
        when (mode) {
            0 -> {
            val view = screen.layoutInflater.inflate(2131558430, null, false)
            // id always holds the resource last looked up, so when a probe finds nothing the
            // nesting falls through with that id and the exception names exactly the missing view;
            // a missing RecyclerView, for instance, leaves id at 2131362253.
            var id = 2131361960
            if (ViewBindings.findChildViewById<View>(view, id) as ConstraintLayout? != null) {
                id = 2131362253
                val recyclerView = ViewBindings.findChildViewById<View>(view, id) as RecyclerView?
                if (recyclerView != null) {
                    id = 2131362256
                    val lottie = ViewBindings.findChildViewById<View>(view, id) as LottieAnimationView?
                    if (lottie != null) {
                        val root = view as ConstraintLayout
                        id = 2131362316
                        val card1 = ViewBindings.findChildViewById<View>(view, id) as MaterialCardView?
                        if (card1 != null) {
                            id = 2131362317
                            val card2 = ViewBindings.findChildViewById<View>(view, id) as MaterialCardView?
                            if (card2 != null) {
                                id = 2131362417
                                val includeView = ViewBindings.findChildViewById<View>(view, id)
                                if (includeView != null) {
                                    // The included block is bound here, but the resulting binding
                                    // object is not kept.
                                    NativeAdLayoutBinding.bind(includeView)
                                    id = 2131362699
                                    if (ViewBindings.findChildViewById<View>(view, id) as TextView? != null) {
                                        return LocalizationBinding.bind(root)
                                    }
                                }
                            }
                        }
                    }
                }
            }
            // Reached only when some probe returned null; getResourceName turns the numeric id
            // into its resource name for the message.
            throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(id)))
        }

            1 -> {
                AppActions.sendDeviceInfoEmail(screen)
                return Unit
            }
            else -> return ListFragment(LocalizationLayoutProvider(screen, 1))
        }
    }
}
