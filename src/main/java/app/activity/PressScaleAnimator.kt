/*
 * Holds a weak reference to a view and gives it a TouchDispatcher (mode 1, with this instance) as
 * its touch listener. If the view has no click listener, it also gets a placeholder one.
 * createAnimator builds a scale animation for that view and returns null once the view has been
 * garbage-collected.
 */
package app.activity

import android.animation.ObjectAnimator
import android.animation.PropertyValuesHolder
import android.view.View
import app.listeners.TouchDispatcher
import java.lang.ref.WeakReference

class PressScaleAnimator(
    targetView: View,
    @JvmField val scaleFactor: Float,
    @JvmField val animationDuration: Long
) {
    @JvmField
    val viewRef = WeakReference(targetView)

    init {
        // If no click listener is present, set a default one
        if (!targetView.hasOnClickListeners()) {
            targetView.setOnClickListener(
                NoOpClickListener()
            )
        }

        targetView.setOnTouchListener(
            TouchDispatcher(
                1,
                this
            )
        )
    }

    /**
     * Scales both axes together; for example, scaleFactor 0.9 and duration 150 grow the view from
     * 90% to full size in 150 ms. The caller must start the returned animator.
     */
    fun createAnimator(): ObjectAnimator? {
        return viewRef.get()?.let { view ->
            PropertyValuesHolder.ofFloat(View.SCALE_X, scaleFactor, 1f)
                .let { scaleBack ->
                    PropertyValuesHolder.ofFloat(View.SCALE_Y, scaleFactor, 1f)
                        .let { scaleOutY ->
                            val generator = ObjectAnimator.ofPropertyValuesHolder(view, scaleBack, scaleOutY)
                            generator.duration = animationDuration
                            generator
                        }
                }
        }
    }
}
