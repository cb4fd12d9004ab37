/*
 * Builds objects for the template category screen on demand, with the constructor mode choosing
 * what invoke returns. Mode 0 calls AppActions.sendDeviceInfoEmail and returns Unit. Mode 1
 * returns a ListFragment holding a new mode-0 factory. Mode 2 returns a LogoViewModel from Koin.
 * Any other mode inflates a layout, checks it and returns a TemplateCategoryBinding.
 */
package app.filter

import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import app.activity.AppActions
import app.di.KoinLocator
import app.fragments.ListFragment
import app.logo.LogoViewModel
import com.airbnb.lottie.LottieAnimationView
import com.google.android.material.card.MaterialCardView
import com.obvovex.face.swap.activities.OpenTemplateCategory
import databinding.TemplateCategoryBinding
import android.widget.TextView

class CategoryBindingFactory(private val category: OpenTemplateCategory, private val mode: Int) :
    () -> Any {
    override fun invoke(): Any {
        when (mode) {
            0 -> AppActions.sendDeviceInfoEmail(category)
            1 -> {
                // The fragment gets a mode-0 factory, so whenever the fragment invokes it,
                // AppActions.sendDeviceInfoEmail runs and Unit comes back.
                return ListFragment(CategoryBindingFactory(category, 0))
            }

            // Each call resolves through the Koin container reached from this screen; whether the
            // same instance returns depends on how it is registered.
            2 -> return KoinLocator.getKoin(category).get<LogoViewModel>()
            else -> {
                // The layout is inflated without a parent and not attached, so the inflated view
                // itself becomes the binding's root.
                val view = category.layoutInflater.inflate(2131558448, null, false)
                // Each required child is looked up in turn; the id of the first missing one is reported
                var id = 2131361964
                if (ViewBindings.findChildViewById<ConstraintLayout>(view, 2131361964) != null) {
                    id = 2131362255
                    val firstAnimation = ViewBindings.findChildViewById<LottieAnimationView>(view, 2131362255)
                    if (firstAnimation != null) {
                        id = 2131362256
                        val secondAnimation = ViewBindings.findChildViewById<LottieAnimationView>(view, 2131362256)
                        if (secondAnimation != null) {
                            // The root cast happens only after the first three lookups succeed.
                            // The binding is built from this root once all eight looked-up
                            // children are found.
                            val root = view as ConstraintLayout
                            id = 2131362317
                            val card = ViewBindings.findChildViewById<MaterialCardView>(view, 2131362317)
                            if (card != null) {
                                id = 2131362417
                                val includedView = ViewBindings.findChildViewById<View>(view, 2131362417)
                                if (includedView != null) {
                                    id = 2131362528
                                    val firstList = ViewBindings.findChildViewById<RecyclerView>(view, 2131362528)
                                    if (firstList != null) {
                                        id = 2131362531
                                        val secondList = ViewBindings.findChildViewById<RecyclerView>(view, 2131362531)
                                        if (secondList != null) {
                                            id = 2131362699
                                            val titleText = ViewBindings.findChildViewById<TextView>(view, 2131362699)
                                            if (titleText != null) {
                                                // bind() receives only the root, so the views found
                                                // above act only as presence checks.
                                                return TemplateCategoryBinding.bind(root)
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                // Turns the numeric id of the first missing child into its resource name. For
                // example, if only the second list is missing, its name is reported rather than a
                // number.
                val resourceName = view.resources.getResourceName(id)
                throw NullPointerException("Missing required view with ID: " + resourceName)
            }
        }
        // Only mode 0 reaches this line, since every other branch returns or throws.
        return Unit
    }
}
