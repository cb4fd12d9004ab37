/*
 * Gives press feedback to the view held by a PressScaleAnimator. Touch-down builds a fresh
 * animator that scales X and Y from 1.0 to scaleFactor over animationDuration, and touch-up or
 * cancel starts whatever createAnimator returns, if anything. Every kind takes the same path,
 * because the when has only an else branch.
 */
package app.listeners

import android.animation.ObjectAnimator
import android.animation.PropertyValuesHolder
import android.view.MotionEvent
import android.view.View
import app.activity.PressScaleAnimator

/**
 * Dispatches onTouch events to a PressScaleAnimator: scales the view from 1.0 to its scale
 * on touch-down and starts its animator on touch-up / cancel.
 */
class TouchDispatcher(val kind: Int, val target: Any) : View.OnTouchListener {

    override fun onTouch(v: View?, event: MotionEvent): Boolean {
        when (kind) {
            else -> {
                val scaler = target as PressScaleAnimator
                when (event.action) {
                    MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL ->
                        scaler.createAnimator()?.start()
                    MotionEvent.ACTION_DOWN -> {
                        val sX = PropertyValuesHolder.ofFloat(View.SCALE_X, 1.0f, scaler.scaleFactor)
                        val sY = PropertyValuesHolder.ofFloat(View.SCALE_Y, 1.0f, scaler.scaleFactor)
                        // If viewRef yields no view, no animator is built and the press shows no
                        // scaling.
                        val view = scaler.viewRef.get()
                        val anim = if (view != null) {
                            ObjectAnimator.ofPropertyValuesHolder(view, sX, sY)
                                .apply { duration = scaler.animationDuration }
                        } else null
                        anim?.start()
                    }
                }
                // Returning false leaves the event unconsumed, so the view's own touch handling
                // still runs.
                return false
            }
        }
    }
}
