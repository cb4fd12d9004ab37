package app.adapter

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import databinding.GalleryItemBinding
import app.activity.PressScaleAnimator

/**
 * Binds one saved-image row; ImageUriCoroutine loads its image and hands the row's clicks to the two
 * callbacks (the item's Uri to onItemClick, its path to onMenuClick).
 */
class GalleryViewHolder(
    val binding: GalleryItemBinding,
    val onItemClick: Function1<*, *>,
    val onMenuClick: Function1<*, *>
) : RecyclerView.ViewHolder(binding.root) {
    init {
        binding.progressBar.visibility = View.VISIBLE
        PressScaleAnimator(binding.root, 0.9f, 200L)
    }
}
