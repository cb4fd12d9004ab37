/*
 * Once a swap result is ready, logs completion, then passes the base64 image to startup tasks with
 * screen action 29.
 */
package app.galberio.ui

import app.actions.ScreenAction
import app.activity.AppActions
import com.obvovex.face.swap.activities.swap.GeneratePhotoSwapScreen

suspend fun GeneratePhotoSwapScreen.processGeneratedSwapResult(base64Image: String) {
   AppActions.logAnalyticsEvent(this, "processing_swap_screen", "processing_swap_done_moving_fwd")
   AppActions.runStartupTasks(base64Image, ScreenAction(29, this))
}
