/*
 * Shows a status toast when run, using the toast font from resources. The title and StatusCode
 * come from type: 0 gives Success, 1 gives Alert with ERROR, and any other value gives Info.
 */
package app.activity

import android.app.Activity
import androidx.core.content.res.ResourcesCompat
import com.obvovex.face.swap.R
import app.status.StatusCode
import app.status.StatusToast

class ToastRunnable(
    @JvmField val context: Activity,
    @JvmField val message: String,
    @JvmField val type: Int
) : Runnable {
    override fun run() {
        // The same font is loaded for every type.
        val typeface = ResourcesCompat.getFont(context, R.font.toast_font)
        // Any type other than 0 or 1, such as 2 or -1, falls through to the Info toast.
        when (type) {
            0 -> StatusToast.show(
                context,
                "Success",
                message,
                StatusCode.SUCCESS,
                typeface
            )
            1 -> StatusToast.show(
                context,
                "Alert",
                message,
                StatusCode.ERROR,
                typeface
            )
            else -> StatusToast.show(
                context,
                "Info",
                message,
                StatusCode.INFO,
                typeface
            )
        }

    }
}
