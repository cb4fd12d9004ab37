package action

import app.tasks.TaskRunnable
import com.obvovex.face.swap.activities.FilterTemplateScreen

/**
 * loadLogos callback of a search keystroke: the list and the query go to TaskRunnable(4) on the UI
 * thread, which filters the categories by the query.
 */
class SearchAction(
    private val kind: Int,
    private val screen: FilterTemplateScreen,
    private val query: String
) : (Any?) -> Unit {
    /**
     * Posting to the UI thread lets this callback arrive on any thread.
     */
    override fun invoke(list: Any?) {
        screen.runOnUiThread(TaskRunnable(screen, query, list, 4))
    }
}
