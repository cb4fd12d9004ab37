package app.dispatch

import android.view.View
import android.widget.ImageView
import android.widget.SeekBar
import com.fendetro.lib.imagecomparisonslider.ImageCompareSlider

/**
 * Each kind picks one deferred action and casts target to a matching type, so a mismatched pair
 * throws ClassCastException.
 */
class DispatchRunnable(
    @JvmField val kind: Int,
    @JvmField val target: Any
): Runnable {
    override fun run() {
        // Runs the deferred action selected by kind on its target
        when (kind) {
            // Copies the base image size onto the overlay and divider, and makes the seek bar
            // range equal to the base width in pixels.
            else -> {
                // Align dynamic widget sizes according to the view
                val binding = (target as ImageCompareSlider).binding
                (binding.imageAfter as ImageView).layoutParams.height = (binding.imageBefore as ImageView).height
                (binding.imageAfter as ImageView).layoutParams.width = (binding.imageBefore as ImageView).width
                (binding.seekBar as SeekBar).max = (binding.imageBefore as ImageView).width
                (binding.sliderLine as View).layoutParams.height = (binding.imageBefore as ImageView).height
            }
        }
    }
}
