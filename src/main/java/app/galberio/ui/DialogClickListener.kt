/*
 * Click listener that finishes a GeneratePhotoSwapScreen and dismisses the AlertDialog held in a
 * shared Ref, which may still be null. The constructor's argument order sets kind, and kind sets
 * the order of steps: dialog first with kind 0, activity first with kind 1.
 */
package app.galberio.ui

import android.view.View
import com.obvovex.face.swap.activities.swap.GeneratePhotoSwapScreen
import androidx.appcompat.app.AlertDialog
import kotlin.jvm.internal.Ref

class DialogClickListener : View.OnClickListener {
    val kind: Int
    val activity: GeneratePhotoSwapScreen
    val dialogRef: Ref.ObjectRef<*>

    constructor(activity: GeneratePhotoSwapScreen, dialogRef: Ref.ObjectRef<*>) {
        this.kind = 1
        this.activity = activity
        this.dialogRef = dialogRef
    }

    constructor(dialogRef: Ref.ObjectRef<*>, activity: GeneratePhotoSwapScreen) {
        this.kind = 0
        this.dialogRef = dialogRef
        this.activity = activity
    }

    override fun onClick(v: View?) {
        val ref = this.dialogRef
        val gen = this.activity

        when (this.kind) {
            0 -> {
                val dialog = ref.element as AlertDialog?
                dialog?.dismiss()
                gen.finish()
                return
            }
            else -> {
                gen.finish()
                val dialog = ref.element as AlertDialog?
                dialog?.dismiss()
                return
            }
        }
    }
}
