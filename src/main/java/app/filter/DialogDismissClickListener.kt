package app.filter

import android.content.DialogInterface
import android.view.View
import androidx.appcompat.app.AlertDialog
import com.obvovex.face.swap.activities.MainActivity
import com.obvovex.face.swap.activities.OpenTemplateCategory
import com.obvovex.face.swap.activities.enhancer.AddImageForEnhancerScreen
import com.obvovex.face.swap.activities.enhancer.FaceEnhanceGallery
import com.obvovex.face.swap.activities.enhancer.GenerateImageEnhancer
import com.obvovex.face.swap.activities.swap.AddImageForSwapScreen
import com.obvovex.face.swap.activities.swap.GalbeRioGallery
import com.obvovex.face.swap.activities.swap.GalbeRioSavedScreen
import com.obvovex.face.swap.activities.swap.GeneratePhotoSwapScreen
import kotlin.jvm.internal.Ref

/**
 * The holder is read at click time, so the dialog may be stored into it after this listener is
 * built.
 */
class DialogDismissClickListener(
    val mode: Int, val alertDialogHolder: Ref.ObjectRef<*>
) : View.OnClickListener {
    /**
     * Every mode dismisses the same held dialog; the branches differ only in which screen's
     * constant is touched first.
     */
    override fun onClick(view: View) {
        when (this.mode) {
            0 -> {
                MainActivity.DEFAULT_SPAN
                // The held element must be an AlertDialog or null; any other type throws
                // ClassCastException.
                val dialog: DialogInterface? = this.alertDialogHolder.element as AlertDialog?
                dialog?.dismiss()
            }

            1 -> {
                OpenTemplateCategory.DEFAULT_SPAN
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
                AddImageForEnhancerScreen.DEFAULT_INDEX
                val dialog6: DialogInterface? = this.alertDialogHolder.element as AlertDialog?
                dialog6?.dismiss()
            }

            6 -> {
                FaceEnhanceGallery.DEFAULT_INDEX
                val dialog7: DialogInterface? = this.alertDialogHolder.element as AlertDialog?
                dialog7?.dismiss()
            }

            7 -> {
                GenerateImageEnhancer.DEFAULT_INDEX
                val dialog8: DialogInterface? = this.alertDialogHolder.element as AlertDialog?
                dialog8?.dismiss()
            }

            8 -> {
                AddImageForSwapScreen.defaultCode
                val dialog9: DialogInterface? = this.alertDialogHolder.element as AlertDialog?
                dialog9?.dismiss()
            }

            9 -> {
                GalbeRioGallery.defaultCode
                val dialog10: DialogInterface? = this.alertDialogHolder.element as AlertDialog?
                dialog10?.dismiss()
            }

            10 -> {
                GalbeRioSavedScreen.defaultCode
                val dialog11: DialogInterface? = this.alertDialogHolder.element as AlertDialog?
                dialog11?.dismiss()
            }

            11 -> {
                GeneratePhotoSwapScreen.defaultCode
                val dialog12: DialogInterface? = this.alertDialogHolder.element as AlertDialog?
                dialog12?.dismiss()
            }

            // Modes 12 and above touch no screen constant before dismissing.
            12 -> {
                val dialog13: DialogInterface? = this.alertDialogHolder.element as AlertDialog?
                dialog13?.dismiss()
            }

            else -> {
                val dialog14: DialogInterface? = this.alertDialogHolder.element as AlertDialog?
                dialog14?.dismiss()
            }
        }
    }
}
