/*
 * Dismisses the AlertDialog held in a shared Ref.ObjectRef when a view is clicked. The holder is
 * read at click time, not when the listener is built, so the dialog can be stored in it after this
 * listener is created and attached. The mode field only picks a when branch, and every branch does
 * the same dismiss.
 */
package app.filter

import android.content.DialogInterface
import android.view.View
import androidx.appcompat.app.AlertDialog
import kotlin.jvm.internal.Ref

/**
 * mode accepts any Int. Values 0 through 12 each have their own branch, and every other value,
 * negative ones included, reaches else with the same effect.
 */
class DialogDismissClickListener(
    val mode: Int, val alertDialogHolder: Ref.ObjectRef<*>
) : View.OnClickListener {
    /**
     * Every mode dismisses the same held dialog.
     */
    override fun onClick(view: View) {
        // No branch reads the clicked view; only the dialog in the holder matters.
        when (this.mode) {
            0 -> {
                // Casting to AlertDialog? lets an empty holder give null, and the safe call then
                // does nothing. A non-null element of any other type throws ClassCastException
                // here.
                val dialog: DialogInterface? = this.alertDialogHolder.element as AlertDialog?
                dialog?.dismiss()
            }

            1 -> {
                val dialog2: DialogInterface? = this.alertDialogHolder.element as AlertDialog?
                dialog2?.dismiss()
            }

            2 -> {
                val dialog3: DialogInterface? = this.alertDialogHolder.element as AlertDialog?
                dialog3?.dismiss()
            }

            3 -> {
                val dialog4: DialogInterface? = this.alertDialogHolder.element as AlertDialog?
                dialog4?.dismiss()
            }

            4 -> {
                val dialog5: DialogInterface? = this.alertDialogHolder.element as AlertDialog?
                dialog5?.dismiss()
            }

            5 -> {
                val dialog6: DialogInterface? = this.alertDialogHolder.element as AlertDialog?
                dialog6?.dismiss()
            }

            6 -> {
                val dialog7: DialogInterface? = this.alertDialogHolder.element as AlertDialog?
                dialog7?.dismiss()
            }

            7 -> {
                val dialog8: DialogInterface? = this.alertDialogHolder.element as AlertDialog?
                dialog8?.dismiss()
            }

            8 -> {
                val dialog9: DialogInterface? = this.alertDialogHolder.element as AlertDialog?
                dialog9?.dismiss()
            }

            9 -> {
                val dialog10: DialogInterface? = this.alertDialogHolder.element as AlertDialog?
                dialog10?.dismiss()
            }

            10 -> {
                val dialog11: DialogInterface? = this.alertDialogHolder.element as AlertDialog?
                dialog11?.dismiss()
            }

            11 -> {
                val dialog12: DialogInterface? = this.alertDialogHolder.element as AlertDialog?
                dialog12?.dismiss()
            }

            12 -> {
                val dialog13: DialogInterface? = this.alertDialogHolder.element as AlertDialog?
                dialog13?.dismiss()
            }

            else -> {
                // Reached for modes below 0 or above 12. It reads the holder the same way as the
                // numbered branches.
                val dialog14: DialogInterface? = this.alertDialogHolder.element as AlertDialog?
                dialog14?.dismiss()
            }
        }
    }
}
