/*
 * Produces values for the saved-image preview screen on demand: a checked PreviewBinding for its
 * layout, an email action carrying device information, or a fragment wrapping that action. Mode 0
 * inflates the layout without a parent, then walks a fixed sequence of child ids, one nested null
 * check per view, and only builds the binding when every one of them is present. The result is
 * typed Any, so each caller must cast to what its mode returns: PreviewBinding, Unit or
 * ListFragment.
 */
package app.filter

import android.widget.LinearLayout
import androidx.constraintlayout.widget.ConstraintLayout
import app.activity.AppActions
import databinding.BannerLayoutBinding
import app.fragments.ListFragment
import com.airbnb.lottie.LottieAnimationView
import com.google.android.material.card.MaterialCardView
import com.obvovex.face.swap.activities.SavedImagePreview
import kotlin.jvm.internal.Lambda
import androidx.viewbinding.ViewBindings
import databinding.PreviewBinding
import android.view.View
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
            // id is updated before every lookup, so at the throw it holds the first id in this
            // sequence whose view is absent; if the header view is missing, for instance, the
            // message names 2131362168.
            var id = 2131361920
            val leftLayout = ViewBindings.findChildViewById<LinearLayout>(view, id)
            if (leftLayout != null) {
                id = 2131361922
                val container = ViewBindings.findChildViewById<LinearLayout>(view, id)
                if (container != null) {
                    id = 2131361961
                    // This ConstraintLayout must exist, but it is only checked and not passed to
                    // the binding.
                    if (ViewBindings.findChildViewById<ConstraintLayout>(view, id) != null) {
                        id = 2131362168
                        val headerView = ViewBindings.findChildViewById<View>(view, id)
                        if (headerView != null) {
                            // The header is an included layout, so it is wrapped in its own
                            // BannerLayoutBinding and handed to the outer binding as that object
                            // rather than as a plain view.
                            val header = BannerLayoutBinding.bind(headerView)
                            id = 2131362197
                            // Like the ConstraintLayout above, this image view is required but not
                            // kept.
                            if (ViewBindings.findChildViewById<ImageView>(view, id) != null) {
                                id = 2131362234
                                val imageView = ViewBindings.findChildViewById<ImageView>(view, id)
                                if (imageView != null) {
                                    id = 2131362255
                                    val lottieLeft = ViewBindings.findChildViewById<LottieAnimationView>(view, id)
                                    if (lottieLeft != null) {
                                        id = 2131362256
                                        val lottieRight = ViewBindings.findChildViewById<LottieAnimationView>(view, id)
                                        if (lottieRight != null) {
                                            id = 2131362278
                                            val footer = ViewBindings.findChildViewById<LinearLayout>(view, id)
                                            if (footer != null) {
                                                // The inflated root itself is cast here; if it is
                                                // not a ConstraintLayout the cast throws
                                                // ClassCastException instead of the missing-view
                                                // error.
                                                val root = view as ConstraintLayout
                                                id = 2131362317
                                                val firstCard = ViewBindings.findChildViewById<MaterialCardView>(view, id)
                                                if (firstCard != null) {
                                                    id = 2131362361
                                                    val secondCard = ViewBindings.findChildViewById<MaterialCardView>(view, id)
                                                    if (secondCard != null) {
                                                        id = 2131362489
                                                        val progressBar = ViewBindings.findChildViewById<ProgressBar>(view, id)
                                                        if (progressBar != null) {
                                                            id = 2131362676
                                                            val tabsView = ViewBindings.findChildViewById<View>(view, id)
                                                            if (tabsView != null) {
                                                                id = 2131362689
                                                                // The last required view is a TextView that is
                                                                // checked but not stored.
                                                                if (ViewBindings.findChildViewById<TextView>(view, id) != null) {
                                                                    // The binding is built through its constructor
                                                                    // rather than a bind call, so the argument order
                                                                    // must follow PreviewBinding's parameter order
                                                                    // exactly.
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
            // getResourceName resolves the numeric id to its resource name, so the message reads
            // as a named view.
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
