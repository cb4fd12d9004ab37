package app.adapter

import androidx.recyclerview.widget.RecyclerView
import databinding.TemplateCardBinding

/**
 * Cell of the template grid (CategoryAdapter type 1).
 */
class MediaHolder(val binding: TemplateCardBinding) : RecyclerView.ViewHolder(binding.root)
