package navigation

import app.adapter.CategoryAdapter
import app.tasks.TaskRunnable
import com.obvovex.face.swap.activities.OpenTemplateCategory

/**
 * loadLogos callback of OpenTemplateCategory's category chips: the list goes to TaskRunnable(5) on
 * the UI thread, which fills the chips and selects the screen's category.
 */
class ListenerAction(
    private val kind: Int,
    private val screen: OpenTemplateCategory,
    private val adapter: CategoryAdapter
) : (Any?) -> Unit {
    override fun invoke(list: Any?) {
        // The adapter is only touched on the UI thread, whatever thread loadLogos calls back on.
        screen.runOnUiThread(TaskRunnable(list, adapter, screen, 5))
    }
}
