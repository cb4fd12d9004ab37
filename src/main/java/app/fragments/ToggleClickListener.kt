package app.fragments

import android.view.View

class ToggleClickListener(private val owner: ImageListFragment, private val kind: Int) :
    View.OnClickListener {
    override fun onClick(view: View?) {
        // Kind 0 reports true and kind 1 false through the callback before f(); the callback must
        // take one Boolean.
        when (kind) {
            0 -> {
                (owner.callback as (Boolean) -> Unit).invoke(true)
                owner.f()
            }

            1 -> {
                (owner.callback as (Boolean) -> Unit).invoke(false)
                owner.f()
            }

            else -> {
                owner.f()
            }
        }
    }
}
