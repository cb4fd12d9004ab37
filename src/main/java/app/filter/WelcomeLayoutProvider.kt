/*
 * Lazily supplies the welcome screen's dependencies. Mode 0 resolves a LogoViewModel from the Koin
 * container tied to the screen. Every other mode inflates the welcome layout and returns its
 * WelcomeBinding only after confirming that each required child view is present. The caller
 * receives Any and casts it. If a required view is missing, the method throws a
 * NullPointerException naming that view's resource.
 */
package app.filter

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.di.KoinLocator
import app.logo.LogoViewModel
import com.obvovex.face.swap.activities.AiWelcomeScreen
import com.obvovex.face.swap.customviews.GradientTextView
import kotlin.jvm.internal.Lambda
import androidx.viewbinding.ViewBindings
import databinding.NativeAdLayoutBinding
import databinding.WelcomeBinding

class WelcomeLayoutProvider(
    val screen: AiWelcomeScreen,
    val mode: Int
) : Lambda<Any>(0), () -> Any {
    override fun invoke(): Any {
        when (mode) {
            0 -> return KoinLocator.getKoin(screen).get<LogoViewModel>()
            else -> {
                val view = screen.layoutInflater.inflate(2131558431, null, false)
                // id tracks the view currently being probed, so the throw at the end reports the
                // first one missing in this order.
                var id = 2131362213
                if (ViewBindings.findChildViewById<View>(view, id) as ImageView? != null) {
                    id = 2131362273
                    if (ViewBindings.findChildViewById<View>(view, id) as LinearLayout? != null) {
                        // The root cast happens before the remaining checks, so a root of the
                        // wrong type fails with ClassCastException rather than the missing-view
                        // message.
                        val root = view as ConstraintLayout
                        // This lookup passes the id directly instead of through id, which still
                        // holds the previous value at this point.
                        val includeView = ViewBindings.findChildViewById<View>(view, 2131362417)
                        if (includeView != null) {
                            NativeAdLayoutBinding.bind(includeView)
                            id = 2131362420
                            val startLayout = ViewBindings.findChildViewById<View>(view, id) as ConstraintLayout?
                            if (startLayout != null) {
                                id = 2131362503
                                val progress = ViewBindings.findChildViewById<View>(view, id) as ProgressBar?
                                if (progress != null) {
                                    id = 2131362721
                                    if (ViewBindings.findChildViewById<View>(view, id) as GradientTextView? != null) {
                                        id = 2131362725
                                        if (ViewBindings.findChildViewById<View>(view, id) as TextView? != null) {
                                            id = 2131362737
                                            if (ViewBindings.findChildViewById<View>(view, id) as TextView? != null) {
                                                id = 2131362738
                                                if (ViewBindings.findChildViewById<View>(view, id) as TextView? != null) {
                                                    return WelcomeBinding.bind(root)
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        } else {
                            // Because id was not set for the included block's lookup, it is
                            // assigned here so the exception names the include rather than the
                            // LinearLayout probed before it.
                            id = 2131362417
                        }
                    }
                }
                throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(id)))
            }
        }
    }
}
