package app.adapter

import android.view.View
import android.widget.ProgressBar
import androidx.recyclerview.widget.RecyclerView
import app.bindings.GalleryItemBinding
import app.activity.PressScaleAnimator
import com.google.android.material.card.MaterialCardView

/**
 * Binds one gallery row; the two click callbacks are accepted but not read in this block.
 */
class GalleryViewHolder(
    val binding: GalleryItemBinding,
    onItemClick: Function1<*, *>,
    onMenuClick: Function1<*, *>
) : RecyclerView.ViewHolder(binding.root as MaterialCardView) {
    init {
        (binding.progressBar as ProgressBar).visibility = View.VISIBLE
        PressScaleAnimator(binding.root as MaterialCardView, 0.9f, 200L)
    }
}
