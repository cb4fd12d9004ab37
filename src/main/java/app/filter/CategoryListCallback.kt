package app.filter

import app.updates.CategoryListUpdater
import com.obvovex.face.swap.activities.OpenTemplateCategory
import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.Lambda

/**
 * Stores the position so the updater applies the loaded list to the right category entry.
 */
class CategoryListCallback(private val category: OpenTemplateCategory, private val position: Int) :
    Lambda<Any>(1), Function1<Any, Any> {
    override fun invoke(arg: Any): Any {
        // The list may arrive on a background thread, so the view update is posted to the UI
        // thread.
        category.runOnUiThread(
            CategoryListUpdater(category, arg as ArrayList<Header>, position)
        )
        return Unit
    }
}
