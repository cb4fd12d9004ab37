package app.filter

import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import app.activity.AppActions
import app.databinding.IncludeBinding
import app.databinding.ViewBinding
import app.fragments.ListFragment
import com.google.android.material.card.MaterialCardView
import com.obvovex.face.swap.activities.GalleryPhotosScreen

/**
 * variant 0 builds the gallery view binding, variant 1 sends the device info email, and any other
 * value returns a ListFragment.
 */
class GalleryBindingProvider(
    private val screen: GalleryPhotosScreen,
    private val variant: Int
) : () -> Any {

    override fun invoke(): Any {
        return when (variant) {
            0 -> {
                // The view is inflated with no parent and attachToRoot false, so the caller must
                // attach the root itself.
                val view = screen.layoutInflater.inflate(2131558442, null, false)
                val layout = ViewBindings.findChildViewById<ConstraintLayout>(view, 2131361970)
                    ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(2131361970))
                // This child must exist, or inflation fails, but it is not stored in the binding.
                ViewBindings.findChildViewById<ConstraintLayout>(view, 2131361971)
                    ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(2131361971))
                // The inflated root must be a ConstraintLayout. It is passed twice to ViewBinding:
                // once as the root and once as a field.
                val layout3 = view as ConstraintLayout
                val card = ViewBindings.findChildViewById<MaterialCardView>(view, 2131362317)
                    ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(2131362317))
                val include = ViewBindings.findChildViewById<View>(view, 2131362417)
                    ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(2131362417))
                val includeBinding = IncludeBinding.bind(include)
                val list = ViewBindings.findChildViewById<RecyclerView>(view, 2131362533)
                    ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(2131362533))
                val mediaList = ViewBindings.findChildViewById<RecyclerView>(view, 2131362530)
                    ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(2131362530))
                val title = ViewBindings.findChildViewById<TextView>(view, 2131362743)
                    ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(2131362743))
                // This last child is also required but not stored. If it is missing, the whole
                // binding fails with a NullPointerException.
                if (ViewBindings.findChildViewById<TextView>(view, 2131362746) != null) {
                    ViewBinding(layout3, layout, layout3, card, includeBinding, list, mediaList, title)
                } else {
                    throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(2131362746))
                }
            }

            1 -> {
                AppActions.sendDeviceInfoEmail(screen)
                // It returns Unit so this branch still satisfies the Any return type.
                Unit
            }
            else -> ListFragment(GalleryBindingProvider(screen, 1))
        }
    }
}
