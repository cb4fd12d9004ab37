package app.fragments

import android.view.View

class ToggleClickListener(private val owner: ImageListFragment, private val kind: Int) :
    View.OnClickListener {
    override fun onClick(view: View?) {
        // Kind 0 reports true and kind 1 false through the callback before dismiss(); the callback must
        // take one Boolean.
        when (kind) {
            0 -> {
                (owner.callback as (Boolean) -> Unit).invoke(true)
                owner.dismiss()
            }

            1 -> {
                (owner.callback as (Boolean) -> Unit).invoke(false)
                owner.dismiss()
            }

            else -> {
                owner.dismiss()
            }
        }
    }
}
