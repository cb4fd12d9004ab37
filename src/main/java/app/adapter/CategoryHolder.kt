package app.adapter

import androidx.recyclerview.widget.RecyclerView
import databinding.CategoryNameBinding

/**
 * Row of a category name (CategoryAdapter type 2).
 */
class CategoryHolder(val binding: CategoryNameBinding) : RecyclerView.ViewHolder(binding.root)
