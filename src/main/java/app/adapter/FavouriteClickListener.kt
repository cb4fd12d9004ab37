package app.adapter

import android.view.View
import app.favourites.FavouriteRepository
import app.favourites.ImageUrls

/**
 * Heart on a favourites-grid cell (EnhancerGalleryAdapter type 0): removes the entry; the screen's
 * LiveData observer then refreshes the grid.
 */
class FavouriteClickListener(
    private val adapter: EnhancerGalleryAdapter,
    private val item: ImageUrls,
    private val position: Int
) : View.OnClickListener {
    /**
     * onItemClick must be a FavouriteRepository; any other type throws ClassCastException on tap.
     */
    override fun onClick(v: View?) {
        (adapter.onItemClick as FavouriteRepository).removeFavourite(item)
    }
}
