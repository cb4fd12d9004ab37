package app.filter

import android.widget.LinearLayout
import androidx.constraintlayout.widget.ConstraintLayout
import app.activity.AppActions
import app.crashreport.CrashReporter
import app.fragments.ListFragment
import com.airbnb.lottie.LottieAnimationView
import com.google.android.material.card.MaterialCardView
import com.obvovex.face.swap.activities.SavedImagePreview
import kotlin.jvm.internal.Lambda
import app.views.ViewBindings
import app.bindings.PreviewBinding
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView

// Mode 0 inflates the preview layout, mode 1 runs the action, any other mode wraps mode 1 in a ListFragment.
class PreviewLayoutProvider(
    val preview: SavedImagePreview,
    val mode: Int
) : Lambda<Any>(0), () -> Any {
    override fun invoke(): Any {
        when (mode) {
            0 -> {
            val view = preview.layoutInflater.inflate(2131558450, null, false)
            var id = 2131361920
            val leftLayout = ViewBindings.findChildViewById(view, id) as LinearLayout?
            if (leftLayout != null) {
                id = 2131361922
                val container = ViewBindings.findChildViewById(view, id)
                if (container != null) {
                    id = 2131361961
                    if (ViewBindings.findChildViewById(view, id) as ConstraintLayout? != null) {
                        id = 2131362168
                        val headerView = ViewBindings.findChildViewById(view, id)
                        if (headerView != null) {
                            val header = CrashReporter(headerView as LinearLayout)
                            id = 2131362197
                            if (ViewBindings.findChildViewById(view, id) as ImageView? != null) {
                                id = 2131362234
                                val imageView = ViewBindings.findChildViewById(view, id) as ImageView?
                                if (imageView != null) {
                                    id = 2131362255
                                    val lottieLeft = ViewBindings.findChildViewById(view, id) as LottieAnimationView?
                                    if (lottieLeft != null) {
                                        id = 2131362256
                                        val lottieRight = ViewBindings.findChildViewById(view, id) as LottieAnimationView?
                                        if (lottieRight != null) {
                                            id = 2131362278
                                            val footer = ViewBindings.findChildViewById(view, id) as LinearLayout?
                                            if (footer != null) {
                                                val root = view as ConstraintLayout
                                                id = 2131362317
                                                val firstCard = ViewBindings.findChildViewById(view, id) as MaterialCardView?
                                                if (firstCard != null) {
                                                    id = 2131362361
                                                    val secondCard = ViewBindings.findChildViewById(view, id) as MaterialCardView?
                                                    if (secondCard != null) {
                                                        id = 2131362489
                                                        val progressBar = ViewBindings.findChildViewById(view, id) as ProgressBar?
                                                        if (progressBar != null) {
                                                            id = 2131362676
                                                            val tabsView = ViewBindings.findChildViewById(view, id)
                                                            if (tabsView != null) {
                                                                id = 2131362689
                                                                if (ViewBindings.findChildViewById(view, id) as TextView? != null) {
                                                                    return PreviewBinding(root, leftLayout, container, header, imageView, lottieLeft, lottieRight, footer,
                                                                        firstCard,
                                                                        secondCard,
                                                                        progressBar,
                                                                        tabsView
                                                                    )
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
            throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(id)))
        }

            1 -> {
                AppActions.sendDeviceInfoEmail(preview)
                return Unit
            }
            else -> return ListFragment(PreviewLayoutProvider(preview, 1))
        }
    }
}
