package app.updates

import com.obvovex.face.swap.activities.OpenTemplateCategory
import com.obvovex.face.swap.models.Category

/**
 * A category chip was tapped on OpenTemplateCategory: the screen switches to that category (title,
 * chip selection, template grid).
 */
class CategoryListUpdater(
    private val category: OpenTemplateCategory,
    private val categories: ArrayList<Category>,
    private val name: String
) : Runnable {
    override fun run() {
        category.categoryTitle = name
        category.binding.titleText.text = name.replaceFirstChar { it.titlecase() }
        // indexOfFirst gives -1 when no category has this name. The chip adapter then gets -1, and
        // the grid is left empty below.
        category.selectedIndex = categories.indexOfFirst { it.name == name }
        (category.binding.templateRecycler.adapter as? app.adapter.CategoryAdapter)?.let {
            it.selectedPosition = category.selectedIndex
            it.notifyDataSetChanged()
        }
        @Suppress("UNCHECKED_CAST")
        val templates = category.categoryAdapter.source as MutableList<Any>
        // The adapter's own list is cleared and refilled in place, so the adapter keeps the same
        // backing list.
        templates.clear()
        if (category.selectedIndex >= 0) templates.addAll(categories[category.selectedIndex].templates)
        category.categoryAdapter.notifyDataSetChanged()
    }
}
