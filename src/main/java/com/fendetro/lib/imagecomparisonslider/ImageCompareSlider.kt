/*
 * Builds a before/after image comparison view. It inflates its layout into itself, binds the child
 * views by id into a binding object, and applies optional drawables from XML attributes. It then
 * hooks the seek bar to a listener and queues a runnable on the before image. Construction throws
 * if any required child is missing, so binding is always set once an instance exists.
 * setImageWidth later resizes the slider frame.
 */
package com.fendetro.lib.imagecomparisonslider

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.SeekBar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.appcompat.content.res.AppCompatResources
import androidx.constraintlayout.widget.Guideline
import androidx.viewbinding.ViewBindings
import app.compare.SeekBarListener
import app.dispatch.DispatchRunnable
import com.obvovex.face.swap.R
import databinding.ImageCompareSliderBinding

class ImageCompareSlider constructor(
    context: Context, attrs: AttributeSet?
) : ConstraintLayout(context, attrs, 0) {

    companion object {
        const val DEFAULT_PROGRESS = 0
    }

    lateinit var binding: ImageCompareSliderBinding

    init {
        // Passing this as the parent attaches the inflated children to this layout and returns
        // this view as root.
        val root = View.inflate(context, R.layout.image_compare_slider, this)
        // Id of the view being looked up; named in the error if it is missing
        var missingId = R.id.compareImageBefore
        // Lookups run in order, and the first missing view makes run yield null, leaving missingId
        // on that view's id for the error message. The guideline is only checked for presence and
        // is not kept in the binding.
        val bound: ImageCompareSliderBinding? = run {
            val imageBefore = ViewBindings.findChildViewById<ImageView>(root, R.id.compareImageBefore) ?: return@run null
            missingId = R.id.compareImageAfter
            val imageAfter = ViewBindings.findChildViewById<ImageView>(root, R.id.compareImageAfter) ?: return@run null
            missingId = R.id.compareGuideline
            ViewBindings.findChildViewById<Guideline>(root, R.id.compareGuideline) ?: return@run null
            missingId = R.id.compareSeekBar
            val seekBar = ViewBindings.findChildViewById<SeekBar>(root, R.id.compareSeekBar) ?: return@run null
            missingId = R.id.compareSliderLine
            val sliderLine = ViewBindings.findChildViewById<View>(root, R.id.compareSliderLine) ?: return@run null
            missingId = R.id.compareSliderHandle
            val handleButton = ViewBindings.findChildViewById<ImageButton>(root, R.id.compareSliderHandle) ?: return@run null
            missingId = R.id.compareSliderFrame
            val sliderFrame = ViewBindings.findChildViewById<FrameLayout>(root, R.id.compareSliderFrame) ?: return@run null
            ImageCompareSliderBinding(root, imageBefore, imageAfter, seekBar, sliderLine, handleButton, sliderFrame)
        }
        if (bound == null) {
            val resourceName = root.resources.getResourceName(missingId)
            throw NullPointerException("Missing required view with ID: $resourceName")
        }
        binding = bound

        // The attributes are the before image, after image and handle icon; a resource id of 0
        // means unset and leaves the layout's own drawable.
        val array = context.obtainStyledAttributes(attrs, R.styleable.ImageCompareSlider)
        try {
            val imageBefore = array.getResourceId(R.styleable.ImageCompareSlider_before_image, 0)
            if (imageBefore != 0) {
                binding.imageBefore.setImageDrawable(AppCompatResources.getDrawable(context, imageBefore))
            }
            val imageAfter = array.getResourceId(R.styleable.ImageCompareSlider_after_image, 0)
            if (imageAfter != 0) {
                binding.imageAfter.setImageDrawable(AppCompatResources.getDrawable(context, imageAfter))
            }
            val handleIcon = array.getResourceId(R.styleable.ImageCompareSlider_slider_icon, 0)
            if (handleIcon != 0) {
                binding.handleButton.setImageDrawable(
                    AppCompatResources.getDrawable(
                        context, handleIcon
                    )
                )
            }
        } finally {
            array.recycle()
        }

        // Both the listener and the runnable receive this slider. post queues the runnable on the
        // UI thread's message queue, so it runs after the constructor returns rather than during
        // it.
        binding.seekBar.setOnSeekBarChangeListener(SeekBarListener(this))
        binding.imageBefore.post(DispatchRunnable(3, this))
    }

    fun setImageWidth(width: Int) {
        // Zero or negative widths are ignored. Reassigning layoutParams after changing the width
        // makes the frame request a new layout.
        if (width <= 0) return
        binding.sliderFrame.run {
            val params = layoutParams.apply {
                this.width = width
            }
            layoutParams = params
        }
    }

}
