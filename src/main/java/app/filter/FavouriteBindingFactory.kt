/*
 * Produces one of three values for the favourites screen, chosen by caseIndex. Case 0 inflates the
 * favourites layout and checks in a fixed order that each of nine required children exists,
 * returning FavouriteScreenBinding only when all are found and otherwise throwing an exception
 * that names the first missing one. Case 1 sends the device-info email and returns Unit. Any other
 * index builds a ListFragment around a new case-1 factory.
 */
package app.filter

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import app.activity.AppActions
import databinding.FavouriteScreenBinding
import app.fragments.ListFragment
import com.airbnb.lottie.LottieAnimationView
import com.google.android.material.card.MaterialCardView
import com.obvovex.face.swap.activities.FavouriteSwapTemplates

/**
 * caseIndex is fixed at construction; because the branches return unrelated types, callers must
 * cast the Any result to what their case yields.
 */
class FavouriteBindingFactory(
    private val templates: FavouriteSwapTemplates,
    private val caseIndex: Int,
) : () -> Any {
    override fun invoke(): Any {
        return when (caseIndex) {
            0 -> {
                // Inflated with a null parent and attachToRoot false, so the view is detached and
                // the binding is built from this root alone.
                val view = templates.layoutInflater.inflate(2131558440, null, false)
                // id of the required child checked last, reported when it is missing
                var missingId = 2131361960
                // Each nested check first sets missingId to the id it is about to look up, so a
                // failed lookup leaves that id recorded. Example: if the RecyclerView 2131362106
                // is absent, missingId was set to 2131362106 just before the check, and the
                // exception reports its resource name.
                if (ViewBindings.findChildViewById<ConstraintLayout>(view, 2131361960) != null) {
                    missingId = 2131361963
                    val emptyLayout = ViewBindings.findChildViewById<ConstraintLayout>(view, 2131361963)
                    if (emptyLayout != null) {
                        missingId = 2131362106
                        val favouritesRecycler = ViewBindings.findChildViewById<RecyclerView>(view, 2131362106)
                        if (favouritesRecycler != null) {
                            missingId = 2131362223
                            if (ViewBindings.findChildViewById<ImageView>(view, 2131362223) != null) {
                                missingId = 2131362255
                                val premiumAnimation =
                                    ViewBindings.findChildViewById<LottieAnimationView>(view, 2131362255)
                                if (premiumAnimation != null) {
                                    missingId = 2131362256
                                    val purchasedAnimation =
                                        ViewBindings.findChildViewById<LottieAnimationView>(view, 2131362256)
                                    if (purchasedAnimation != null) {
                                        // The root is cast only after the first six lookups
                                        // succeed; a root that is not a ConstraintLayout throws
                                        // ClassCastException rather than the missing-view
                                        // exception.
                                        val root = view as ConstraintLayout
                                        missingId = 2131362317
                                        val card = ViewBindings.findChildViewById<MaterialCardView>(view, 2131362317)
                                        if (card != null) {
                                            missingId = 2131362417
                                            val includeView = ViewBindings.findChildViewById<View>(view, 2131362417)
                                            if (includeView != null) {
                                                missingId = 2131362699
                                                if (ViewBindings.findChildViewById<TextView>(view, 2131362699) != null) {
                                                    // Reached only when all nine lookups succeed; bind
                                                    // is given the root, not the views found here.
                                                    return FavouriteScreenBinding.bind(root)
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
                // readable resource name for the message.
                val resourceName = view.resources.getResourceName(missingId)
                throw NullPointerException("Missing required view with ID: " + resourceName)
            }
            1 -> {
                AppActions.sendDeviceInfoEmail(templates)
                // Unit is returned explicitly so this branch still yields a value for the Any
                // result.
                Unit
            }
            else -> ListFragment(FavouriteBindingFactory(templates, 1))
        }
    }
}
