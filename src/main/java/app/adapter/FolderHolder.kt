package app.adapter

import androidx.recyclerview.widget.RecyclerView
import app.filter.DialogButtonListener
import databinding.FolderItemBinding

/**
 * Row of a media folder (CategoryAdapter type 0); a tap hands the folder to the adapter's handler.
 */
class FolderHolder(adapter: CategoryAdapter, val binding: FolderItemBinding) :
    RecyclerView.ViewHolder(binding.root) {
    init {
        // The listener is built once, when the holder is created, not on every bind.
        binding.root.setOnClickListener(DialogButtonListener(6, adapter, this))
    }
}
