/*
 * Builds one of two objects for GeneratePelmeRa as a zero-argument function. Kind 0 inflates
 * bg_remover_screen and binds it into BgRemovalScreenBinding; any other kind fetches
 * BackgroundRemovalViewModel from KoinLocator for that activity. The result is typed Any?, so the
 * caller must cast it to the type its kind yields. Binding checks each required child in a fixed
 * order and fails on the first one absent.
 */
package app.pelmera.ui

import androidx.constraintlayout.widget.ConstraintLayout
import android.view.View
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import com.google.android.material.card.MaterialCardView
import com.obvovex.face.swap.R
import com.obvovex.face.swap.activities.pelmera.GeneratePelmeRa
import com.obvovex.face.swap.apibgremoval.BackgroundRemovalViewModel
import app.di.KoinLocator
import androidx.viewbinding.ViewBindings
import databinding.BgRemovalScreenBinding
import databinding.NativeAdLayoutBinding
import kotlin.jvm.internal.Lambda

class PelmeRaScreenFactory(
    val removal: GeneratePelmeRa,
    val kind: Int
) : Lambda<Any?>(0), Function0<Any?> {

    override fun invoke(): Any? {
        when (kind) {
            0 -> {
                // The layout is inflated with no parent and attachToRoot false, so the view stands
                // alone and becomes the binding root.
                val rootView = removal.layoutInflater.inflate(R.layout.bg_remover_screen, null, false)

                // Holds the id of the first missing view for the error message
                var id = R.id.adBanner
                // Each check first moves id to the view it is about to test, so a failure leaves
                // id naming that view. For example, with adBanner present and btn_layout absent,
                // id is R.id.btn_layout and the exception names it.
                if ((ViewBindings.findChildViewById<ConstraintLayout>(rootView, R.id.adBanner)) != null) {
                    id = R.id.btn_layout
                    val btnLayout = ViewBindings.findChildViewById<ImageView>(rootView, R.id.btn_layout)
                    if (btnLayout != null) {
                        // The root must itself be a ConstraintLayout; any other root type throws
                        // ClassCastException here, not the missing-view error.
                        val layout = rootView as ConstraintLayout
                        id = R.id.container_layout
                        val containerLayout = ViewBindings.findChildViewById<MaterialCardView>(rootView, R.id.container_layout)
                        if (containerLayout != null) {
                            id = R.id.bottomlayout
                            val bottomlayout = ViewBindings.findChildViewById<View>(rootView, R.id.bottomlayout)
                            if (bottomlayout != null) {
                                // The bottom layout is bound as an included layout, so it must
                                // hold the views NativeAdLayoutBinding expects.
                                val bottomBinding = NativeAdLayoutBinding.bind(bottomlayout)
                                id = R.id.progressBar
                                val progressBar = ViewBindings.findChildViewById<ProgressBar>(rootView, R.id.progressBar)
                                if (progressBar != null) {
                                    id = R.id.progressBar2
                                    val progressBar2 = ViewBindings.findChildViewById<ProgressBar>(rootView, R.id.progressBar2)
                                    if (progressBar2 != null) {
                                        id = R.id.textViewBgRemover
                                        if ((ViewBindings.findChildViewById<TextView>(rootView, R.id.textViewBgRemover)) != null) {
                                            id = R.id.title
                                            val title = ViewBindings.findChildViewById<TextView>(rootView, R.id.title)
                                            if (title != null) {
                                                id = R.id.tvInfo
                                                val tvInfo = ViewBindings.findChildViewById<TextView>(rootView, R.id.tvInfo)
                                                if (tvInfo != null) {
                                                    // This is reached only when every lookup succeeded;
                                                    // the root plus the found views become the binding.
                                                    return BgRemovalScreenBinding(
                                                        layout,
                                                        btnLayout, containerLayout, bottomBinding, progressBar, progressBar2, title, tvInfo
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
                // getResourceName gives the full package:type/entry name of the id left by the
                // last failed check.
                val resourceName = rootView.resources.getResourceName(id)
                throw NullPointerException("Missing required view with ID: " + resourceName)
            }
            else -> {
                // Any kind other than 0 lands here and resolves the view model through Koin for
                // removal.
                return KoinLocator.viewModel(removal, BackgroundRemovalViewModel::class)
            }
        }
    }
}
