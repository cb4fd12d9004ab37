package app.adapter

import androidx.recyclerview.widget.RecyclerView
import databinding.TemplateItemBinding

/**
 * Card of one template in a home row (TemplateRowAdapter).
 */
class TemplateViewHolder(val binding: TemplateItemBinding) : RecyclerView.ViewHolder(binding.root)
