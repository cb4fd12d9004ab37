package app.adapter

import android.view.View
import app.filter.FavouriteScreenCallbacks

/**
 * Tap on a template card. kind 0: favourites grid (EnhancerGalleryAdapter type 0) hands the
 * position to the screen callbacks; kind 1: category templates (EnhancerGalleryAdapter type 3)
 * hands it to the item callback; any other kind: a home row (TemplateRowAdapter) hands the
 * row's category index and the position to the template action.
 */
class PositionClickListener(
    private val position: Int,
    private val kind: Int,
    private val adapter: Any
) : View.OnClickListener {
    /**
     * position was captured at bind time and is not looked up again on tap.
     */
    override fun onClick(v: View?) {
        when (kind) {
            // For kind 0, payload must be FavouriteScreenCallbacks; any other type throws
            // ClassCastException.
            0 -> ((adapter as EnhancerGalleryAdapter).payload as FavouriteScreenCallbacks).invoke(position)
            1 -> @Suppress("UNCHECKED_CAST")
                ((adapter as EnhancerGalleryAdapter).onItemClick as (Any?) -> Any).invoke(position)
            else -> {
                val rowAdapter = adapter as TemplateRowAdapter
                // rowAdapter.position is the category index, and position is the template's index
                // within that row.
                rowAdapter.onTemplateClick.invoke(rowAdapter.position, position)
            }
        }
    }
}
