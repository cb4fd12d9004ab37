package app.fragments

import android.view.View

class ActionClickListener(private val owner: ListFragment, private val kind: Int) :
    View.OnClickListener {
    override fun onClick(view: View?) {
        // Kinds 0 and 1 only dismiss; any other kind dismisses and then runs the optional onAction.
        when (kind) {
            0 -> {
                owner.dismiss()
            }

            1 -> {
                owner.dismiss()
            }
            else -> {
                owner.dismiss()
                owner.onAction?.invoke()
            }
        }
    }
}
