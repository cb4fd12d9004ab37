package app.fragments

import android.view.View
import app.filter.ActivityActionLambda

class ClickDispatcher(private val owner: ImageListFragment, private val kind: Int) :
    View.OnClickListener {
    override fun onClick(view: View?) {
        // Kind 0 invokes the owner's callback, which must then be an ActivityActionLambda; any
        // other kind only dismisses the owner.
        when (kind) {
            0 -> {
                (owner.callback as ActivityActionLambda).invoke()
            }

            1 -> {
                owner.dismiss()
            }

            else -> {
                owner.dismiss()
            }
        }
    }
}
