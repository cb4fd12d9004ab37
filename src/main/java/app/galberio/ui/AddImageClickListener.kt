/*
 * Click handler for the add-image screen, with mode choosing the action. Mode 0 logs an event and
 * opens the premium screen with the stored variant. Mode 1 logs an event and finishes the screen.
 * Any other value logs an event and opens the image list as a cancelable dialog.
 */
package app.galberio.ui

import android.view.View
import app.measurement.AppPreferences
import app.fragments.ImageListFragment
import app.activity.AppActions
import com.obvovex.face.swap.activities.swap.AddImageForSwapScreen

class AddImageClickListener(
   private val screen: AddImageForSwapScreen,
   private val mode: Int
) : View.OnClickListener {

   override fun onClick(view: View) {
      when (mode) {
         0 -> {
            AppActions.logAnalyticsEvent(screen, "face_swap_screen", "face_swap_pro_btn_clicked")
            AppActions.openPremiumScreen(screen, AppPreferences.getPremiumVariant())
         }
         1 -> {
            AppActions.logAnalyticsEvent(screen, "face_swap_screen", "face_swap_back_btn_clicked")
            screen.finish()
         }
         else -> {
            AppActions.logAnalyticsEvent(screen, "face_swap_screen", "face_swap_add_face_btn_clicked")
            // The dialog listener is built with action 0 and holds the screen it reports back to.
            val listener = AddImageDialogListener(screen, 0)
            // The callback is set before the dialog is shown, so a pick reaches the screen through
            // AddImageDialogListener.
            val fragment = ImageListFragment(1).apply {
               callback = listener
               isCancelable = true
            }
            fragment.show(screen.supportFragmentManager, fragment.tag)
         }
      }
   }
}
