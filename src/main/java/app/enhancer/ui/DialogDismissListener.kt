package app.enhancer.ui

import android.app.Dialog
import android.view.View
import com.obvovex.face.swap.activities.enhancer.GenerateImageEnhancer
import kotlin.jvm.internal.Ref

/**
 * Closes a dialog of GenerateImageEnhancer and leaves the screen: the exit dialog's stop button
 * (`DialogDismissListener(dialog, screen)`) and the error dialog's card (`DialogDismissListener(screen, dialog)`).
 */
class DialogDismissListener private constructor(
    val host: GenerateImageEnhancer,
    val dialogHolder: Ref.ObjectRef<out Dialog?>,
    val kind: Int
) : View.OnClickListener {

    /**
     * Argument order alone picks the kind: the dialog first gives 0, the host first 1.
     */
    constructor(dialogHolder: Ref.ObjectRef<out Dialog?>, host: GenerateImageEnhancer) : this(host, dialogHolder, 0)

    constructor(host: GenerateImageEnhancer, dialogHolder: Ref.ObjectRef<out Dialog?>) : this(host, dialogHolder, 1)

    override fun onClick(view: View) {
        // Kind 0 dismisses before finishing; other kinds finish first, then dismiss.
        when (kind) {
            0 -> {
                // element is read at click time, so the dialog may be set after construction; null
                // skips dismiss.
                dialogHolder.element?.dismiss()
                host.finish()
            }
            else -> {
                host.finish()
                dialogHolder.element?.dismiss()
            }
        }
    }
}
