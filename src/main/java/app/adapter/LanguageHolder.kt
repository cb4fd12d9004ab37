package app.adapter

import androidx.recyclerview.widget.RecyclerView
import databinding.LanguageItemBinding

// Row of the language list (EnhancerGalleryAdapter type 1).
class LanguageHolder(val binding: LanguageItemBinding) : RecyclerView.ViewHolder(binding.root)
