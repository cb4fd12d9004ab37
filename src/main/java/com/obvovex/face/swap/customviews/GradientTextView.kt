/*
 * Paints a text view's glyphs with a horizontal two-colour gradient sized to the view's width.
 */
package com.obvovex.face.swap.customviews

import android.content.Context
import android.graphics.LinearGradient
import android.graphics.Shader
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView

/** A text view whose text is painted with a left-to-right gradient. */
class GradientTextView(context: Context, attrs: AttributeSet?) : AppCompatTextView(context, attrs) {
    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        // The shader is rebuilt only when the bounds change; at width 300 the gradient spans x 0
        // to 300, and CLAMP holds the end colours past that.
        if (changed) {
            paint.shader = LinearGradient(0f, 0f, width.toFloat(), 0f, 0xFFFFC107.toInt(), 0xFFFF4081.toInt(), Shader.TileMode.CLAMP)
        }
    }
}
