package app.dispatch

import analytics.EventInvoker
import analytics.EventListener
import android.view.View
import android.widget.ImageView
import android.widget.SeekBar
import com.google.android.material.carousel.CarouselLayoutManager
import com.fendetro.lib.imagecomparisonslider.ImageCompareSlider
import events.ListenerCallback
import events.ListenerHolder
import java.util.concurrent.CopyOnWriteArraySet
import media.PlaybackTask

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
            0 -> (target as SearchBar).updateState(false)
            1 -> (target as PlaybackTask).execute()
            2 -> (target as CarouselLayoutManager).o0()
            // Copies the base image size onto the overlay and divider, and makes the seek bar
            // range equal to the base width in pixels.
            3 -> {
                // Align dynamic widget sizes according to the view
                val binding = (target as ImageCompareSlider).Q
                (binding.overlayImage as ImageView).layoutParams.height = (binding.baseImage as ImageView).height
                (binding.overlayImage as ImageView).layoutParams.width = (binding.baseImage as ImageView).width
                (binding.seekBar as SeekBar).max = (binding.baseImage as ImageView).width
                (binding.divider as View).layoutParams.height = (binding.baseImage as ImageView).height
            }

            else -> {
                // Sends event 1028 first, then marks every holder released and delivers its
                // pending built flags once.
                val exoPlayer = (target as EventListener)
                exoPlayer.sendEvent(exoPlayer.createEventTime(), 1028, EventInvoker(0))
                val exoPlayImpl = exoPlayer.listenerSet
                val listeners = exoPlayImpl.e as CopyOnWriteArraySet<ListenerHolder>
                for (holder in listeners) {
                    holder.released = true
                    if (holder.needsEvent) {
                        val callback = exoPlayImpl.d
                        val iEvent = holder.listener
                        val event = holder.flagsBuilder.build()
                        (callback as ListenerCallback)
                            .invoke(iEvent, event)
                    }
                }
                // Clearing after delivery means a second run finds no holders and invokes nothing.
                listeners.clear()
                // Set only after all listeners are flushed and cleared.
                exoPlayImpl.a = true
            }
        }
    }
}
