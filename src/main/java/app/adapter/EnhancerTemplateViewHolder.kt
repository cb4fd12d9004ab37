package app.adapter

import androidx.recyclerview.widget.RecyclerView
import databinding.TemplateItemBinding

/** A template row of EnhancerGalleryAdapter (type 3); TemplateClickListener swaps its favourite icon. */
class EnhancerTemplateViewHolder(val binding: TemplateItemBinding) : RecyclerView.ViewHolder(binding.root)
