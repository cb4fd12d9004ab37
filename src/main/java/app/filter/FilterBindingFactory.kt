/*
 * Produces one of four values for the filter template screen, chosen by caseIndex. Case 0 inflates
 * the screen layout and checks in a fixed order that each of twelve required children exists,
 * returning FilterScreenBinding; the first missing child ends the checks with an exception naming
 * it. Case 1 sends the device-info email. Case 2 builds a ListFragment around a new case-1
 * factory. Any other index fetches a LogoViewModel from the Koin instance that KoinLocator returns
 * for the screen.
 */
package app.filter

import android.view.View
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import app.activity.AppActions
import databinding.FilterScreenBinding
import app.di.KoinLocator
import app.fragments.ListFragment
import app.logo.LogoViewModel
import com.airbnb.lottie.LottieAnimationView
import com.google.android.material.card.MaterialCardView
import com.google.android.material.textview.MaterialTextView
import com.obvovex.face.swap.activities.FilterTemplateScreen

/**
 * caseIndex is fixed at construction; the branches return a binding, Unit, a fragment or a view
 * model, so callers cast the Any result to what their case yields.
 */
class FilterBindingFactory(
    private val screen: FilterTemplateScreen,
    private val caseIndex: Int,
) : () -> Any {
    override fun invoke(): Any {
        return when (caseIndex) {
            0 -> {
                // Inflated without a parent, so the binding is built from this detached root.
                val view = screen.layoutInflater.inflate(2131558441, null, false)
                // id of the required child checked last, reported when it is missing
                var missingId = 2131361955
                // missingId is moved forward just before each lookup. Example: if the EditText
                // 2131362558 is missing, the eight earlier lookups have passed, missingId holds
                // 2131362558, and its resource name goes into the exception.
                if (ViewBindings.findChildViewById<ConstraintLayout>(view, 2131361955) != null) {
                    missingId = 2131362256
                    val purchasedAnimation =
                        ViewBindings.findChildViewById<LottieAnimationView>(view, 2131362256)
                    if (purchasedAnimation != null) {
                        // The cast comes after the LottieAnimationView check; a root that is not a
                        // ConstraintLayout fails here with ClassCastException instead of the
                        // missing-view message.
                        val root = view as ConstraintLayout
                        missingId = 2131362317
                        val card = ViewBindings.findChildViewById<MaterialCardView>(view, 2131362317)
                        if (card != null) {
                            missingId = 2131362417
                            val includeView = ViewBindings.findChildViewById<View>(view, 2131362417)
                            if (includeView != null) {
                                missingId = 2131362442
                                if (ViewBindings.findChildViewById<MaterialTextView>(view, 2131362442) != null) {
                                    missingId = 2131362443
                                    if (ViewBindings.findChildViewById<LottieAnimationView>(view, 2131362443) != null) {
                                        missingId = 2131362444
                                        val linearLayout =
                                            ViewBindings.findChildViewById<LinearLayout>(view, 2131362444)
                                        if (linearLayout != null) {
                                            missingId = 2131362554
                                            if (ViewBindings.findChildViewById<AppCompatImageView>(view, 2131362554) != null) {
                                                missingId = 2131362558
                                                val searchEdit = ViewBindings.findChildViewById<EditText>(view, 2131362558)
                                                if (searchEdit != null) {
                                                    missingId = 2131362559
                                                    if (ViewBindings.findChildViewById<MaterialCardView>(view, 2131362559) != null) {
                                                        missingId = 2131362643
                                                        val templatesRecycler =
                                                            ViewBindings.findChildViewById<RecyclerView>(view, 2131362643)
                                                        if (templatesRecycler != null) {
                                                            missingId = 2131362694
                                                            if (ViewBindings.findChildViewById<TextView>(view, 2131362694) != null) {
                                                                // Reached only when all twelve lookups succeed.
                                                                return FilterScreenBinding.bind(root)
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
                // Reached on the first failed lookup; getResourceName turns the recorded id into a
                // readable resource name.
                val resourceName = view.resources.getResourceName(missingId)
                throw NullPointerException("Missing required view with ID: " + resourceName)
            }
            1 -> {
                AppActions.sendDeviceInfoEmail(screen)
                Unit
            }
            // The fragment receives a case-1 factory, whose invoke sends the device-info email.
            2 -> ListFragment(FilterBindingFactory(screen, 1))
            else -> KoinLocator.getKoin(screen).get<LogoViewModel>()
        }
    }
}
