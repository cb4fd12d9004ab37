package app.activity

import android.app.Activity
import com.bumptech.glide.c_2
import resource.ResourceLoader
import toast.ToastType

class ToastRunnable(
    @JvmField val context: Activity,
    @JvmField val message: String,
    @JvmField val type: Int
) : Runnable {
    override fun run() {
        // The same drawable is loaded for every type.
        val drawable = ResourceLoader.getDrawable(context,2131296257)
        // Type 0 shows a success toast, 1 an alert, and any other value falls back to info.
        when (type) {
            0 -> c_2.g(
                context,
                "Success",
                message,
                ToastType.SUCCESS,
                drawable
            )
            1 -> c_2.g(
                context,
                "Alert",
                message,
                ToastType.ERROR,
                drawable
            )
            else -> c_2.g(
                context,
                "Info",
                message,
                ToastType.INFO,
                drawable
            )
        }

    }
}
