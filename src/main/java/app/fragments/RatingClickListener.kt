package app.fragments

import android.view.View
import app.filter.GalbeRioDialogAction
import com.obvovex.face.swap.customview.ScaleRatingBar
import widgets.RatingSheetBinding

class RatingClickListener(private val owner: ImageListFragment, private val kind: Int) :
    View.OnClickListener {
    override fun onClick(view: View?) {
        when (kind) {
            0 -> {
                // Binding may be null, in which case the rating passed on is null.
                val ratingBinding = owner.binding as RatingSheetBinding?
                val rating = ratingBinding?.let { (it.ratingBar as ScaleRatingBar).rating }
                (owner.callback as GalbeRioDialogAction).invoke(false, rating)
                owner.f()
            }

            else -> {
                owner.f()
            }
        }
    }
}
