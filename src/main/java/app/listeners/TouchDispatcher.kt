package app.listeners

import android.animation.ObjectAnimator
import android.animation.PropertyValuesHolder
import android.view.MotionEvent
import android.view.View
import app.activity.PressScaleAnimator

/**
 * Dispatches onTouch events for two component classes, selected by [kind]:
 *  0 → PressHoldButton — on release, clears isHeld unless the previous release
 *      was at most 300 ms ago, then calls reset().
 *  any other value → PressScaleAnimator — scales the view from 1.0 to its scale
 *      on touch-down and starts its animator on touch-up / cancel.
 */
class TouchDispatcher(val kind: Int, val target: Any) : View.OnTouchListener {

    override fun onTouch(v: View?, event: MotionEvent): Boolean {
        when (kind) {
            0 -> {
                target as PressHoldButton
                if (event.action == MotionEvent.ACTION_UP) {
                    val elapsed = System.currentTimeMillis() - target.lastPressTime
                    // A release 0 to 300 ms after the previous one keeps isHeld as it was. A
                    // negative gap, for example after the clock moves back, counts as outside the
                    // window and clears it.
                    if (elapsed !in 0L..300L) target.isHeld = false
                    target.reset()
                    // isHeld is always true after a release, and the release time becomes the
                    // reference for the next check.
                    target.isHeld = true
                    target.lastPressTime = System.currentTimeMillis()
                }
                // Returning false leaves the event unconsumed, so the view's own click handling
                // still runs.
                return false
            }
            else -> {
                val scaler = target as PressScaleAnimator
                when (event.action) {
                    MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL ->
                        scaler.createAnimator()?.start()
                    MotionEvent.ACTION_DOWN -> {
                        // The scale always starts from 1.0, whatever the view's current scale is.
                        val sX = PropertyValuesHolder.ofFloat(View.SCALE_X, 1.0f, scaler.scale)
                        val sY = PropertyValuesHolder.ofFloat(View.SCALE_Y, 1.0f, scaler.scale)
                        // The view is held weakly; if it has been collected, no animation runs.
                        val view = scaler.viewRef.get()
                        val anim = if (view != null) {
                            ObjectAnimator.ofPropertyValuesHolder(view, sX, sY)
                                .apply { duration = scaler.duration }
                        } else null
                        anim?.start()
                    }
                }
                return false
            }
        }
    }
}
