package app.tasks

import androidx.lifecycle.lifecycleScope
import app.adapter.CategoryAdapter
import app.filter.CategoryFilterJob
import com.obvovex.face.swap.activities.FilterTemplateScreen
import com.obvovex.face.swap.activities.OpenTemplateCategory
import com.obvovex.face.swap.models.Category
import kotlinx.coroutines.launch

/**
 * One Runnable shape serves two jobs: 4 filters FilterTemplateScreen's categories by a query
 * (action.SearchAction), 5 fills OpenTemplateCategory's category list (navigation.ListenerAction).
 * first, second and third must hold exactly the types that branch casts them to, or run() throws
 * ClassCastException.
 */
class TaskRunnable(
    @JvmField val first: Any?,
    @JvmField val second: Any?,
    @JvmField val third: Any?,
    @JvmField val taskType: Int
) : Runnable {

    override fun run() {
        when (taskType) {
            4 -> {
                val filterTemplateScreen: FilterTemplateScreen = first as FilterTemplateScreen
                val query: String = second as String
                val templateData: java.util.ArrayList<*> = third as java.util.ArrayList<*>

                // Launch job to filter
                filterTemplateScreen.lifecycleScope.launch(
                    block = CategoryFilterJob(query, templateData, filterTemplateScreen)
                )

                return
            }
            else -> {
                @Suppress("UNCHECKED_CAST")
                val categories: java.util.ArrayList<Category> = first as java.util.ArrayList<Category>
                val adapter: CategoryAdapter = second as CategoryAdapter
                val categoryScreen: OpenTemplateCategory = third as OpenTemplateCategory

                // indexOfFirst gives -1 when no category name equals categoryTitle, and that value
                // is passed to both the adapter and the list.
                val selectedIndex: Int = categories.indexOfFirst {
                    it.name == categoryScreen.categoryTitle
                }

                // The list is replaced before the full refresh, so the refresh draws the new
                // categories.
                adapter.items = categories
                adapter.selectedPosition = selectedIndex
                adapter.notifyDataSetChanged()

                categoryScreen.binding.templateRecycler.scrollToPosition(selectedIndex)
                return
            }
        }
    }
}
