package app.filter

import app.updates.CategoryListUpdater
import com.obvovex.face.swap.activities.OpenTemplateCategory
import com.obvovex.face.swap.models.Category

/**
 * Stores the tapped category's name so the updater applies the loaded list to the right category.
 */
class CategoryListCallback(private val category: OpenTemplateCategory, private val name: String) :
    (Any?) -> Unit {
    override fun invoke(arg: Any?) {
        // The list may arrive on a background thread, so the view update is posted to the UI
        // thread.
        @Suppress("UNCHECKED_CAST")
        category.runOnUiThread(
            CategoryListUpdater(category, arg as ArrayList<Category>, name)
        )
    }
}
