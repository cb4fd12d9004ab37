package com.obvovex.face.swap.customview

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatRatingBar

/** The rate-us sheet's star bar (the SimpleRatingBar library's ScaleRatingBar is not served): a plain rating bar. */
class ScaleRatingBar(context: Context, attrs: AttributeSet?) : AppCompatRatingBar(context, attrs)
