package com.fendetro.lib.imagecomparisonslider

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.SeekBar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Guideline
import app.compare.SeekBarListener
import app.dispatch.DispatchRunnable
import common.ViewBindings
import compat.ResourceUtils
import res.Styleables
import views.ImageCompareSliderBinding

/**
 * Compound view that inflates its own layout into itself, binds the child views by hand and
 * applies the three drawable attributes before the slider is used.
 */
class ImageCompareSlider constructor(
    context: Context, attrs: AttributeSet?
) : ConstraintLayout(context, attrs, 0) {

    companion object {
        const val DEFAULT_PROGRESS = 0
    }

    lateinit var binding: ImageCompareSliderBinding

    init {
        val root = View.inflate(context, 2131558511, this)
        // Id of the view being looked up; named in the error if it is missing
        var missingId = 2131361908
        // Each lookup returns null from the block on the first missing view, so missingId holds
        // the id that failed when the error is thrown.
        val bound: ImageCompareSliderBinding? = run {
            val imageBefore = ViewBindings.findChildViewById(root, 2131361908) as ImageView? ?: return@run null
            missingId = 2131362122
            val imageAfter = ViewBindings.findChildViewById(root, 2131362122) as ImageView? ?: return@run null
            missingId = 2131362143
            ViewBindings.findChildViewById(root, 2131362143) as Guideline? ?: return@run null
            missingId = 2131362539
            val seekBar = ViewBindings.findChildViewById(root, 2131362539) as SeekBar? ?: return@run null
            missingId = 2131362584
            val sliderLine = ViewBindings.findChildViewById(root, 2131362584) as View? ?: return@run null
            missingId = 2131362585
            val handleButton = ViewBindings.findChildViewById(root, 2131362585) as ImageButton? ?: return@run null
            missingId = 2131362639
            val sliderFrame = ViewBindings.findChildViewById(root, 2131362639) as FrameLayout? ?: return@run null
            ImageCompareSliderBinding(root, imageBefore, imageAfter, seekBar, sliderLine, handleButton, sliderFrame)
        }
        // A missing child is a broken layout, so construction fails at once instead of leaving
        // binding unset.
        if (bound == null) {
            val resourceName = root.resources.getResourceName(missingId)
            throw NullPointerException("Missing required view with ID: $resourceName")
        }
        binding = bound

        // Attribute indices 0, 1 and 2 are the before image, after image and handle icon; a
        // resource id of 0 means unset and leaves the layout's own drawable.
        val array = context.obtainStyledAttributes(attrs, Styleables.imageCompareSlider)
        try {
            val imageBefore = array.getResourceId(0, 0)
            if (imageBefore != 0) {
                (binding.imageBefore as ImageView).setImageDrawable(ResourceUtils.loadDrawable(context, imageBefore))
            }
            val imageAfter = array.getResourceId(1, 0)
            if (imageAfter != 0) {
                (binding.imageAfter as ImageView).setImageDrawable(ResourceUtils.loadDrawable(context, imageAfter))
            }
            val handleIcon = array.getResourceId(2, 0)
            if (handleIcon != 0) {
                (binding.handleButton as ImageButton).setImageDrawable(
                    ResourceUtils.loadDrawable(
                        context, handleIcon
                    )
                )
            }
        } finally {
            // Recycled in finally so the typed array is released even if loading a drawable
            // throws.
            array.recycle()
        }

        (binding.seekBar as SeekBar).setOnSeekBarChangeListener(SeekBarListener(this))
        (binding.imageBefore as ImageView).post(DispatchRunnable(3, this))
    }

    private fun setImageWidth(width: Int) {
        // A width of zero or less is ignored, which covers a call made before layout has measured
        // the view.
        if (width <= 0) return
        (binding.sliderFrame as FrameLayout).run {
            // The changed params are assigned back so the frame requests a new layout.
            val params = layoutParams.apply {
                this.width = width
            }
            layoutParams = params
        }
    }

}
