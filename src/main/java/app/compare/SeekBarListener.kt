package app.compare

import android.widget.SeekBar
import com.fendetro.lib.imagecomparisonslider.ImageCompareSlider

/**
 * A [SeekBar.OnSeekBarChangeListener] that passes the current progress of the
 * [SeekBar] on to the [slider] view.
 *
 * @param slider The [ImageCompareSlider] view to be updated.
 */
class SeekBarListener(
    private val slider: ImageCompareSlider
) : SeekBar.OnSeekBarChangeListener {
    /**
     * Called when the progress value of the [SeekBar] changes.
     *
     * Hands the current progress of the [SeekBar] to the [slider] view.
     */
    override fun onProgressChanged(seekBar: SeekBar, i: Int, fromUser: Boolean) {
        // Forwards every change, including programmatic ones where fromUser is false.
        slider.setImageWidth(i)
    }

    /**
     * Called when the user starts dragging the [SeekBar].
     * Does nothing in this implementation.
     */
    override fun onStartTrackingTouch(seekBar: SeekBar) {
    }

    /**
     * Called when the user stops dragging the [SeekBar].
     * Does nothing in this implementation.
     */
    override fun onStopTrackingTouch(seekBar: SeekBar) {
    }
}
