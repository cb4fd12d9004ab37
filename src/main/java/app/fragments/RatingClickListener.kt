/*
 * Click handler for the rating sheet of ImageListFragment: kind 0 reports false and the current
 * star rating through the owner's callback before dismissing, and any other kind only dismisses.
 */
package app.fragments

import android.view.View
import app.filter.GalbeRioDialogAction
import databinding.RatingSheetBinding

class RatingClickListener(private val owner: ImageListFragment, private val kind: Int) :
    View.OnClickListener {
    override fun onClick(view: View?) {
        when (kind) {
            0 -> {
                // Binding may be null, in which case no stars (0) are passed on.
                val ratingBinding = owner.binding as RatingSheetBinding?
                val rating = ratingBinding?.let { it.ratingBar.rating } ?: 0f
                (owner.callback as GalbeRioDialogAction).invoke(false, rating)
                owner.dismiss()
            }

            else -> {
                // This branch covers kind 1, which ImageListFragment gives to the restore card.
                owner.dismiss()
            }
        }
    }
}
