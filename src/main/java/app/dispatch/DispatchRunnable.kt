package app.dispatch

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
                binding.imageAfter.layoutParams.height = binding.imageBefore.height
                binding.imageAfter.layoutParams.width = binding.imageBefore.width
                binding.seekBar.max = binding.imageBefore.width
                binding.sliderLine.layoutParams.height = binding.imageBefore.height
            }
        }
    }
}
