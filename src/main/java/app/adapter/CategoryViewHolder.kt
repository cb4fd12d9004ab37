package app.adapter

import androidx.recyclerview.widget.RecyclerView
import databinding.CategoryItemBinding

/**
 * Row of the home catalogue (HomeCategoryAdapter): a category with its template strip.
 */
class CategoryViewHolder(val binding: CategoryItemBinding) : RecyclerView.ViewHolder(binding.root)
