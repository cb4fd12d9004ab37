package app.galberio.ui

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import databinding.SwapTemplateItemBinding

/**
 * The pages of AddImageForSwapScreen's vertical pager: one template image each, given by its path
 * in the catalogue.
 */
class SwapTemplateAdapter : ListAdapter<String, SwapTemplateAdapter.PageHolder>(SAME_PATH) {

    class PageHolder(val binding: SwapTemplateItemBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        PageHolder(SwapTemplateItemBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(holder: PageHolder, position: Int) {
        Glide.with(holder.binding.image).load(templateUrl(getItem(position))).into(holder.binding.image)
    }

    companion object {
        /** Catalogue paths are asset paths, as the home tab's adapters load them. */
        fun templateUrl(path: String) = "file:///android_asset/$path"

        val SAME_PATH = object : DiffUtil.ItemCallback<String>() {
            override fun areItemsTheSame(oldItem: String, newItem: String) = oldItem == newItem
            override fun areContentsTheSame(oldItem: String, newItem: String) = oldItem == newItem
        }
    }
}
