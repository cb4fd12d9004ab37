package app.pelmera.ui

import androidx.constraintlayout.widget.ConstraintLayout
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import com.google.android.material.card.MaterialCardView
import com.obvovex.face.swap.R
import com.obvovex.face.swap.activities.pelmera.GeneratePelmeRa
import com.obvovex.face.swap.apibgremoval.BackgroundRemovalViewModel
import di.KoinLocator
import views.ViewFinder
import bindings.BgRemovalScreenBinding
import bindings.IncludeBinding
import kotlin.jvm.internal.Lambda

class PelmeRaScreenFactory(
    val removal: GeneratePelmeRa,
    val kind: Int
) : Lambda<Any?>(0), Function0<Any?> {

    /**
     * Kind 0 inflates and binds the screen layout; any other kind resolves the view model from the
     * activity's Koin scope.
     */
    override fun invoke(): Any? {
        when (kind) {
            0 -> {
                val rootView = removal.layoutInflater.inflate(R.layout.bg_remover_screen, null, false)

                // Holds the id of the first missing view for the error message
                var id = R.id.adBanner
                if ((ViewFinder.findChild(rootView, R.id.adBanner) as ConstraintLayout?) != null) {
                    id = R.id.btn_layout
                    val btnLayout = ViewFinder.findChild(rootView, R.id.btn_layout) as ImageView?
                    if (btnLayout != null) {
                        // The root itself is cast to ConstraintLayout and becomes the binding
                        // root, so the layout's top element must be a ConstraintLayout.
                        val layout = rootView as ConstraintLayout
                        id = R.id.container_layout
                        val containerLayout = ViewFinder.findChild(rootView, R.id.container_layout) as MaterialCardView?
                        if (containerLayout != null) {
                            id = R.id.bottomlayout
                            val bottomlayout = ViewFinder.findChild(rootView, R.id.bottomlayout)
                            if (bottomlayout != null) {
                                // The bottom layout is bound as an included layout, so it must
                                // hold the views IncludeBinding expects.
                                val bottomBinding = IncludeBinding.bind(bottomlayout)
                                id = R.id.progressBar
                                val progressBar = ViewFinder.findChild(rootView, R.id.progressBar) as ProgressBar?
                                if (progressBar != null) {
                                    id = R.id.progressBar2
                                    val progressBar2 = ViewFinder.findChild(rootView, R.id.progressBar2) as ProgressBar?
                                    if (progressBar2 != null) {
                                        id = R.id.textViewBgRemover
                                        if ((ViewFinder.findChild(rootView, R.id.textViewBgRemover) as TextView?) != null) {
                                            id = R.id.title
                                            val title = ViewFinder.findChild(rootView, R.id.title) as TextView?
                                            if (title != null) {
                                                id = R.id.tvInfo
                                                val tvInfo = ViewFinder.findChild(rootView, R.id.tvInfo) as TextView?
                                                if (tvInfo != null) {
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
                val resourceName = rootView.resources.getResourceName(id)
                // Reaching this point means some required view was missing from the inflated
                // layout.
                throw NullPointerException("Missing required view with ID: " + resourceName)
            }
            else -> {
                return KoinLocator.getScope(removal).resolve(null, BackgroundRemovalViewModel::class, null)
            }
        }
    }
}
