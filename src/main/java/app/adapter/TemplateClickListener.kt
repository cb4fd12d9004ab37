/*
 * Handles a tap on a template's favourite button. It looks the template up in the adapter's lazily
 * created FavouriteRepository. If the template is a favourite, it removes the ImageUrls pair and
 * shows the off icon. If not, it stores the pair through FavouriteWriteTask with code 1 on a
 * separate thread, waits for that thread, then shows the on icon. Both paths then call
 * notifyItemChanged(position), so the row is bound again from the repository's state.
 */
package app.adapter

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.favourites.FavouriteRepository
import app.favourites.FavouriteWriteTask
import app.favourites.ImageUrls
import com.obvovex.face.swap.R
import com.obvovex.face.swap.models.Template
import kotlin.concurrent.thread

/**
 * Toggles a template's favourite state; kind 0 expects an EnhancerGalleryAdapter with an
 * EnhancerTemplateViewHolder, any other kind a TemplateRowAdapter with a TemplateViewHolder.
 */
class TemplateClickListener(
    private val adapter: RecyclerView.Adapter<*>,
    private val template: Template,
    private val holder: RecyclerView.ViewHolder,
    private val position: Int,
    private val kind: Int
) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (kind) {
            0 -> {
                val adp = adapter as EnhancerGalleryAdapter
                val subcat = template
                val h = adp.favoritesState
                // The check is keyed on img_url alone, while add and remove both pass the pair of
                // img_url and low_img_url.
                if ((h.value as FavouriteRepository).isFavourite(subcat.img_url)) {
                    (h.value as FavouriteRepository).removeFavourite(
                        ImageUrls(
                            subcat.img_url,
                            subcat.low_img_url
                        )
                    )
                    (this.holder as EnhancerTemplateViewHolder).binding.imgFavourite.setImageResource(
                        R.drawable.ic_favourite_off
                    )
                } else {
                    val repo = h.value as FavouriteRepository
                    val urls = ImageUrls(subcat.img_url, subcat.low_img_url)
                    // This catch only sees exceptions from starting or joining the thread; the
                    // icon is set to on either way.
                    try {
                        // Adding runs on a new thread and is waited for, so the rebind below reads
                        // the stored favourite.
                        thread(block = FavouriteWriteTask(repo, urls, 1)::run).join()
                    } catch (_: Exception) {
                    }
                    (this.holder as EnhancerTemplateViewHolder).binding.imgFavourite.setImageResource(
                        R.drawable.ic_favourite_on
                    )
                }
                // Rebinding re-reads isFavourite, so a pending removal on the other thread can
                // briefly revert the icon.
                adp.notifyItemChanged(position)
            }
            else -> {
                // Same toggle as kind 0, but against a TemplateRowAdapter and its
                // TemplateViewHolder.
                val adp = this.adapter as TemplateRowAdapter
                val holder = this.holder as TemplateViewHolder
                val h = adp.favoritesState
                val sub = this.template
                // Reading favoritesState.value creates the repository here if no bind has done so
                // yet.
                if ((h.value as FavouriteRepository).isFavourite(sub.img_url)) {
                    (h.value as FavouriteRepository).removeFavourite(
                        ImageUrls(
                            sub.img_url,
                            sub.low_img_url
                        )
                    )
                    holder.binding.imgFavourite.setImageResource(
                        R.drawable.ic_favourite_off
                    )
                } else {
                    val repo = h.value as FavouriteRepository
                    val urls = ImageUrls(sub.img_url, sub.low_img_url)
                    try {
                        // join blocks the click until the write thread ends, so the rebind below
                        // sees the new favourite.
                        thread(block = FavouriteWriteTask(repo, urls, 1)::run).join()
                    } catch (_: Exception) {
                    }
                    holder.binding.imgFavourite.setImageResource(
                        R.drawable.ic_favourite_on
                    )
                }
                // position is the bind-time index captured when this listener was created.
                adp.notifyItemChanged(position)
            }
        }
    }
}
