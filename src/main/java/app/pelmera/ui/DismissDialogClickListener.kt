/*
 * Click handler for a GeneratePelmeRa error dialog: it dismisses the dialog in dialogHolder and
 * finishes the host.
 */
package app.pelmera.ui

import android.view.View
import com.obvovex.face.swap.activities.pelmera.GeneratePelmeRa
import android.app.Dialog
import kotlin.jvm.internal.Ref

/**
 * Closes the error dialog and finishes the screen; kind decides which happens first.
 */
class DismissDialogClickListener private constructor(
    val host: GeneratePelmeRa,
    val dialogHolder: Ref.ObjectRef<out Dialog?>,
    val kind: Int
) : View.OnClickListener {

    /**
     * Argument order alone picks kind: (host, holder) gives 1, finishing before dismissing;
     * (holder, host) gives 0, the reverse.
     */
    constructor(host: GeneratePelmeRa, dialogHolder: Ref.ObjectRef<out Dialog?>) :
        this(host, dialogHolder, 1)

    constructor(dialogHolder: Ref.ObjectRef<out Dialog?>, host: GeneratePelmeRa) :
        this(host, dialogHolder, 0)

    override fun onClick(view: View) {
        when (kind) {
            0 -> {
                // The holder is read at click time, so the dialog may be stored after
                // construction; null skips the dismiss.
                val dialog: Dialog? = dialogHolder.element
                dialog?.dismiss()
                host.finish()
            }
            else -> {
                host.finish()
                val dialog: Dialog? = dialogHolder.element
                dialog?.dismiss()
            }
        }
    }
}
