/*
 * Builds the enhancer screen's view binding or fetches its EnhancerViewModel through KoinLocator,
 * depending on the kind chosen at construction. For the binding, the layout is inflated and each
 * required child is looked up in a fixed nested order. Before each lookup its id is stored, so the
 * first missing view is the one named in the thrown exception. The returned binding holds the
 * root, image, back card, ad include binding, two progress bars and two texts.
 */
package app.enhancer.ui

import android.view.View
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import com.google.android.material.card.MaterialCardView
import com.obvovex.face.swap.R
import com.obvovex.face.swap.activities.enhancer.GenerateImageEnhancer
import com.obvovex.face.swap.apifaceenhance.EnhancerViewModel
import databinding.GenerateImageBinding
import databinding.NativeAdLayoutBinding
import app.di.KoinLocator

/**
 * Lazy initializer for the enhancer screen: kind 0 binds the screen layout,
 * any other kind resolves the [EnhancerViewModel].
 */
internal class ProcessingLazyInit(
    private val enhancer: GenerateImageEnhancer,
    private val kind: Int,
) : () -> Any? {
    override fun invoke(): Any? { return when (kind) {
        0 -> {
            // The view is inflated with no parent and is not attached, so it stays detached until
            // the binding's root is placed on screen elsewhere.
            val view = enhancer.layoutInflater.inflate(R.layout.generate_image_enhancer, null, false)
            // Tracks the view id being looked up so a missing one can be reported
            var id = R.id.mainContainer
            // mainContainer is only checked for presence and is not passed into the binding.
            if (ViewBindings.findChildViewById<ConstraintLayout>(view, R.id.mainContainer) != null) {
                id = R.id.enhImageView
                val imageView = ViewBindings.findChildViewById<ImageView>(view, R.id.enhImageView)
                if (imageView != null) {
                    // The root is cast instead of looked up, so a layout whose root is not a
                    // ConstraintLayout throws ClassCastException here rather than the missing-view
                    // error.
                    val rootLayout = view as ConstraintLayout
                    id = R.id.backButton
                    val cardView = ViewBindings.findChildViewById<MaterialCardView>(view, R.id.backButton)
                    if (cardView != null) {
                        id = R.id.nativeAdLayout
                        val includeView = ViewBindings.findChildViewById<View>(view, R.id.nativeAdLayout)
                        if (includeView != null) {
                            // The included ad layout gets its own binding, which the outer binding
                            // then holds as a single field.
                            val include = NativeAdLayoutBinding.bind(includeView)
                            id = R.id.generateLoadingBar
                            val progressBar = ViewBindings.findChildViewById<ProgressBar>(view, R.id.generateLoadingBar)
                            if (progressBar != null) {
                                id = R.id.generateProgressBar
                                val secondProgressBar = ViewBindings.findChildViewById<ProgressBar>(view, R.id.generateProgressBar)
                                if (secondProgressBar != null) {
                                    id = R.id.processTitle
                                    // processTitle must exist, but like mainContainer it is only
                                    // checked and not kept.
                                    if (ViewBindings.findChildViewById<TextView>(view, R.id.processTitle) != null) {
                                        id = R.id.textProgress
                                        val firstText = ViewBindings.findChildViewById<TextView>(view, R.id.textProgress)
                                        if (firstText != null) {
                                            id = R.id.textProcess
                                            val secondText = ViewBindings.findChildViewById<TextView>(view, R.id.textProcess)
                                            if (secondText != null) {
                                                return GenerateImageBinding(
                                                    rootLayout,
                                                    imageView,
                                                    cardView,
                                                    include,
                                                    progressBar,
                                                    secondProgressBar,
                                                    firstText,
                                                    secondText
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
            // Only a null lookup reaches this point. For example, if generateLoadingBar is absent,
            // id holds that id, so the message names it and not the earlier views that were found.
            val resourceName = view.resources.getResourceName(id)
            throw NullPointerException("Missing required view with ID: " + resourceName)
        }
        else -> KoinLocator.viewModel(enhancer, EnhancerViewModel::class)
    }
    }
}
