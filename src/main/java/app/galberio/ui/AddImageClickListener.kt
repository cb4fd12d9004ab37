package app.galberio.ui

import android.view.View
import app.core.UserPrefs
import app.fragments.ImageListFragment
import app.activity.AppActions
import com.obvovex.face.swap.activities.swap.AddImageForSwapScreen

class AddImageClickListener(
   private val screen: AddImageForSwapScreen,
   private val mode: Int
) : View.OnClickListener {

   /**
    * Mode 0 opens the premium screen, mode 1 closes the screen, and any other mode opens the image
    * picker.
    */
   override fun onClick(view: View) {
      when (mode) {
         0 -> {
            AppActions.logAnalyticsEvent(screen, "face_swap_screen", "face_swap_pro_btn_clicked")
            // Without user prefs the premium screen gets a null variant.
            val extraData = if (screen.userPrefs != null) UserPrefs.paywallVariant() else null
            AppActions.openPremiumScreen(screen, extraData)
         }
         1 -> {
            AppActions.logAnalyticsEvent(screen, "face_swap_screen", "face_swap_back_btn_clicked")
            screen.finish()
         }
         else -> {
            AppActions.logAnalyticsEvent(screen, "face_swap_screen", "face_swap_add_face_btn_clicked")
            val listener = AddImageDialogListener(screen, 0)
            // The selection listener is set before the dialog is shown, so a pick reaches the
            // screen through AddImageDialogListener.
            val fragment = ImageListFragment(1).apply {
               selectionListener = listener
               networkOnline = true
               val dialog = shownDialog
               dialog?.setCancelable(true)
            }
            fragment.showDialog(screen.supportFragmentManager, fragment.tag)
         }
      }
   }
}
