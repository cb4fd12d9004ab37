/*
 * Shows a full-screen, black, non-cancellable splash dialog with an animated logo card. The Dialog
 * is kept in dialog so other code, such as the app-open ad callback, can dismiss it and reset the
 * field. Each show call creates a new Dialog and replaces the stored one.
 */
package ads

import android.app.Activity
import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.ViewGroup
import android.view.Window
import android.view.animation.AnimationUtils
import androidx.cardview.widget.CardView
import com.obvovex.face.swap.R

class SplashDialog {
     var dialog: Dialog? = null

    fun show(activity: Activity?) {
        dialog = Dialog(activity!!)
        try {
            dialog!!.window!!.setBackgroundDrawable(ColorDrawable(Color.BLACK))
        } catch (_: Exception) {}

        // The title feature is requested before setContentView, because window features must be
        // set before content is added.
        dialog!!.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog!!.setContentView(R.layout.admox_ic_admob_splash_dialog)

        try {
            // MATCH_PARENT on both sides makes the dialog fill the screen.
            dialog!!.window!!.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        } catch (_: Exception) {}

        val cardView = dialog!!.findViewById<CardView>(R.id.main_layout3)!!
        cardView.startAnimation(
            AnimationUtils.loadAnimation(activity, R.anim.admob_ic_logo_animation)
        )

        dialog!!.setCancelable(false)
        dialog!!.setCanceledOnTouchOutside(false)
        dialog!!.show()
    }
}
