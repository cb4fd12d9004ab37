package app.actions

import com.obvovex.face.swap.activities.FilterTemplateScreen
import com.obvovex.face.swap.activities.OpenTemplateCategory
import com.obvovex.face.swap.models.Category
import com.obvovex.face.swap.navigfragments.GalbeRioFragment

/**
 * Puts a loaded category list on screen; posted to the UI thread by the loadLogos callbacks. kind 12:
 * (list, FilterTemplateScreen) fills the search list; 13: (list, OpenTemplateCategory) fills the grid
 * with the templates of the screen's category; any other kind: (GalbeRioFragment, list) fills the
 * home catalogue.
 */
class CategoryListAction(
    private val kind: Int,
    private val first: Any?,
    private val second: Any?
) : Runnable {
    override fun run() {
        when (kind) {
            12 -> {
                val screen = second as FilterTemplateScreen
                // The elements are not checked by this cast; the adapter's items are replaced
                // whole, not merged.
                screen.adapter.items = first as ArrayList<*>
                screen.adapter.notifyDataSetChanged()
            }
            13 -> {
                @Suppress("UNCHECKED_CAST")
                val categories = first as ArrayList<Category>
                val screen = second as OpenTemplateCategory
                // A title that names no category leaves the grid empty.
                screen.selectedIndex = categories.indexOfFirst { it.name == screen.categoryTitle }
                @Suppress("UNCHECKED_CAST")
                val templates = screen.categoryAdapter.source as MutableList<Any>
                templates.clear()
                if (screen.selectedIndex >= 0) templates.addAll(categories[screen.selectedIndex].templates)
                screen.categoryAdapter.notifyDataSetChanged()
            }
            else -> {
                val fragment = first as GalbeRioFragment
                @Suppress("UNCHECKED_CAST")
                fragment.categoryAdapter?.submitList(ArrayList(second as ArrayList<Category>))
            }
        }
    }
}
