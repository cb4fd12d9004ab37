package app.filter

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
import app.views.ViewBindings
import app.bindings.IncludeBinding
import app.bindings.WelcomeBinding

class WelcomeLayoutProvider(
    val screen: AiWelcomeScreen,
    val mode: Int
) : Lambda<Any>(0), () -> Any {
    override fun invoke(): Any {
        when (mode) {
            0 -> return KoinLocator.getKoin(screen).get(null, LogoViewModel::class, null)
            else -> {
                val view = screen.layoutInflater.inflate(2131558431, null, false)
                var id = 2131362213
                if (ViewBindings.findChildViewById(view, id) as ImageView? != null) {
                    id = 2131362273
                    if (ViewBindings.findChildViewById(view, id) as LinearLayout? != null) {
                        val root = view as ConstraintLayout
                        val includeView = ViewBindings.findChildViewById(view, 2131362417)
                        if (includeView != null) {
                            val include = IncludeBinding.bind(includeView)
                            id = 2131362420
                            val startLayout = ViewBindings.findChildViewById(view, id) as ConstraintLayout?
                            if (startLayout != null) {
                                id = 2131362503
                                val progress = ViewBindings.findChildViewById(view, id) as ProgressBar?
                                if (progress != null) {
                                    id = 2131362721
                                    if (ViewBindings.findChildViewById(view, id) as GradientTextView? != null) {
                                        id = 2131362725
                                        if (ViewBindings.findChildViewById(view, id) as TextView? != null) {
                                            id = 2131362737
                                            if (ViewBindings.findChildViewById(view, id) as TextView? != null) {
                                                id = 2131362738
                                                if (ViewBindings.findChildViewById(view, id) as TextView? != null) {
                                                    return WelcomeBinding(root, include, startLayout, progress)
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        } else {
                            id = 2131362417
                        }
                    }
                }
                throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(id)))
            }
        }
    }
}
