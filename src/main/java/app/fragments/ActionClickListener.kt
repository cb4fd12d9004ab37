package app.fragments

import android.view.View

class ActionClickListener(private val owner: ListFragment, private val kind: Int) :
    View.OnClickListener {
    override fun onClick(view: View?) {
        // Kinds 0 and 1 only call f(); any other kind calls f() and then the optional onAction.
        when (kind) {
            0 -> {
                owner.f()
            }

            1 -> {
                owner.f()
            }
            else -> {
                owner.f()
                owner.onAction?.invoke()
            }
        }
    }
}
