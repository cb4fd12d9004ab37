/*
 * Shows a category's templates as cards whose images come from the app's assets, each card with a
 * favourite toggle. The ListAdapter diffs templates with DiffItemCallback(3). A
 * FavouriteRepository is created on first use and shared with each TemplateClickListener this
 * adapter creates, which reads it through favoritesState. Card views are inflated from
 * item_template, and their required children are checked before binding.
 */
package app.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ProgressBar
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.viewbinding.ViewBindings
import databinding.TemplateItemBinding
import app.favourites.FavouriteRepository
import app.filter.GalbeRioDialogAction
import app.activity.AppActions
import com.google.android.material.card.MaterialCardView
import com.obvovex.face.swap.models.Template
import com.obvovex.face.swap.R

class TemplateRowAdapter(
    val mContext: FragmentActivity,
    val position: Int,
    val onTemplateClick: GalbeRioDialogAction
) : ListAdapter<Template, TemplateViewHolder>(DIFF_CALLBACK) {
    /**
     * The lazy means the repository is built at most once per adapter, on the first bind or
     * favourite tap rather than at construction.
     */
    val favoritesState: Lazy<FavouriteRepository> =
        lazy { FavouriteRepository(mContext) }

    companion object {
        @Suppress("UNCHECKED_CAST")
        val DIFF_CALLBACK = DiffItemCallback(3) as DiffUtil.ItemCallback<Template>
    }

    override fun onBindViewHolder(holder: TemplateViewHolder, position: Int) {
        val template = getItem(position)
        val url = "file:///android_asset/" + template.low_img_url
        val binding = holder.binding
        AppActions.loadImageWithProgress(
            this.mContext,
            url,
            binding.progressBar,
            binding.image
        )
        // Here position is the bind parameter, the index within this list, which shadows the
        // constructor's outer row position.
        binding.card.setOnClickListener(
            PositionClickListener(
                position,
                2,
                this
            )
        )
        binding.btnFavourite.setOnClickListener(
            TemplateClickListener(
                this,
                template,
                holder,
                position,
                1
            )
        )
        // The icon is set on every bind, so a recycled holder never keeps another template's
        // favourite state.
        val favorite =
            this.favoritesState.value.isFavourite(template.img_url)
        val imageButton = binding.imgFavourite
        if (favorite) {
            imageButton.setImageResource(R.drawable.ic_favourite_on)
        } else {
            imageButton.setImageResource(
                R.drawable.ic_favourite_off
            )
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TemplateViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_template, parent, false)
        val card = view as MaterialCardView
        // The id holds the child looked up most recently, so that the exception below can name a
        // missing view. Each nested check runs only when the one before it succeeded.
        var id = 2131362208
        val favouriteIcon = ViewBindings.findChildViewById<ImageView>(view, 2131362208)
        if (favouriteIcon != null) {
            id = 2131362349
            val favouriteCard = ViewBindings.findChildViewById<MaterialCardView>(view, 2131362349)
            if (favouriteCard != null) {
                id = 2131362502
                val progressBar = ViewBindings.findChildViewById<ProgressBar>(view, 2131362502)
                if (progressBar != null) {
                    id = 2131362534
                    val image = ViewBindings.findChildViewById<ImageView>(view, 2131362534)
                    if (image != null) {
                        return TemplateViewHolder(TemplateItemBinding.bind(card))
                    }
                }
            }
        }
        // This is reached when any lookup returned null; getResourceName turns the stored id into
        // a readable name.
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
    }
}
