package app.filter

import android.view.View
import com.obvovex.face.swap.activities.FilterTemplateScreen
import com.obvovex.face.swap.models.Category
import kotlinx.coroutines.CoroutineScope

/**
 * Coroutine body that narrows the category list by the search query and updates the screen.
 */
class CategoryFilterJob(
    val query: String,
    val categories: ArrayList<*>,
    val screen: FilterTemplateScreen
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        var list: ArrayList<*> = this.categories
        // An empty query keeps the whole list
        if (query.length != 0) {
            val filtered = ArrayList<Any?>()
            for (item in list) {
                if ((item as Category).name.contains(query, true)) {
                    filtered.add(item)
                }
            }
            list = filtered
        }

        // An empty result shows the empty view and hides the list. In that case the adapter keeps
        // its previous items.
        if (!list.isEmpty()) {
            screen.binding.emptyView.visibility = View.GONE
            screen.binding.templateRecycler.visibility = View.VISIBLE
            val adapter = screen.adapter
            adapter.items = list
            adapter.notifyDataSetChanged()
        } else {
            screen.binding.emptyView.visibility = View.VISIBLE
            screen.binding.templateRecycler.visibility = View.GONE
        }
    }
}
