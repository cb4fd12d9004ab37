package app.adapter

import androidx.recyclerview.widget.RecyclerView
import databinding.FavouriteItemBinding

/**
 * Cell of the favourites grid (EnhancerGalleryAdapter type 0).
 */
class FavouriteTemplateHolder(val binding: FavouriteItemBinding) : RecyclerView.ViewHolder(binding.root)
