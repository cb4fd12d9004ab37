/*
 * Click handler for the add-image screen that either closes the usage guide (mode 0) or, for any
 * other mode, starts a swap after checking connectivity and entitlement. The start path first
 * tests the active network, and when offline it shows a non-cancelable dialog. Otherwise the
 * branch depends on whether the screen came from favourites, on premium status and on the credit
 * count. Premium users and users with credits start through a SwapStartCallback whose variant (0
 * to 3) records the branch. Zero credits logs an event and opens the premium screen instead.
 */
package app.galberio.ui

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateInterpolator
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import databinding.AddImageBinding2
import app.filter.DialogButtonListener
import app.filter.DialogDismissClickListener
import app.filter.FunctionObserver
import app.measurement.AppPreferences
import app.activity.AppActions
import com.google.android.material.card.MaterialCardView
import com.obvovex.face.swap.R
import com.obvovex.face.swap.activities.swap.AddImageForSwapScreen
import kotlin.jvm.internal.Ref

class NetworkAwareClickListener(
   private val screen: AddImageForSwapScreen,
   private val binding: AddImageBinding2,
   private val mode: Int
) : View.OnClickListener {

   override fun onClick(view: View) {
      when (mode) {
         0 -> {
            AppActions.logAnalyticsEvent(screen, "face_swap_screen", "face_swap_understand_btn_clicked")
            // The guide_done flag is written at once, before the animation starts, so the guide
            // counts as finished even if the screen closes mid-fade.
            AppPreferences.preferences!!.edit().putBoolean("guide_done", true).apply()
            val finger = screen.binding.guideHand
            // Fades and shrinks the hand over 500 ms. The guide closes only once the animation
            // finishes.
            finger.animate()
               .alpha(0f)
               .scaleX(0.8f)
               .scaleY(0.8f)
               .setDuration(500)
               .setInterpolator(AccelerateInterpolator())
               .withEndAction {
                  finger.visibility = View.GONE
                  binding.guideLayout.visibility = View.GONE
               }
               .start()
         }
         else -> {
            val cm = screen.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
            val network: Network? = cm.activeNetwork
            // Because && binds tighter than ||, this is offline when there is no active network,
            // no capabilities, no INTERNET capability, or neither a cellular nor a Wi-Fi
            // transport. A network that uses only some other transport also counts as offline.
            val offline = network == null || run {
               val caps = cm.getNetworkCapabilities(network)
               caps == null ||
                     !caps.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) ||
                     !caps.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) &&
                     !caps.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)
            }
            if (offline) {
               // Holds the dialog so the button listeners can reach it
               val dialogHolder = Ref.ObjectRef<AlertDialog>()
               try {
                  val builder = AlertDialog.Builder(screen)
                  val dialogView = LayoutInflater.from(screen).inflate(R.layout.premium_dialog, null)
                  if (dialogView.parent != null) {
                     (dialogView.parent as ViewGroup).removeAllViews()
                  }
                  val noThanks = dialogView.findViewById<MaterialCardView>(R.id.tvNoThanks)
                  val continueBtn = dialogView.findViewById<MaterialCardView>(R.id.cardContinue)
                  // Both buttons get the holder rather than the dialog, because the dialog does
                  // not exist until create() below.
                  continueBtn?.setOnClickListener(DialogButtonListener(5, screen, dialogHolder))
                  noThanks?.setOnClickListener(DialogDismissClickListener(8, dialogHolder))
                  builder.setView(dialogView)
                  val dialog = builder.create()
                  dialogHolder.element = dialog
                  // Back presses and outside touches are both disabled for this dialog.
                  dialog.setCancelable(false)
                  dialogHolder.element.setCanceledOnTouchOutside(false)
                  if (dialogHolder.element.window != null) {
                     dialogHolder.element.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                  }
                  dialogHolder.element.show()
               } catch (e: Exception) {
                  // Any failure while building or showing the dialog is reported as a short toast
                  // of the exception text instead of crashing the click.
                  Toast.makeText(screen, e.toString(), Toast.LENGTH_SHORT).show()
               }
            } else if (screen.isFromFavourites) {
               if (AppPreferences.isPremium()) {
                  val live = screen.favouriteRepository?.favouriteLiveData
                  // Starts only once the favourites list emits. A null view model starts nothing.
                  live?.observe(screen, FunctionObserver(1, SwapStartCallback(binding, screen, 0)))
               } else if (AppPreferences.getCredits() == 0) {
                  AppActions.logAnalyticsEvent(screen, "face_swap_screen", "face_swap_from_favourite_no_free_generations")
                  AppActions.openPremiumScreen(screen, AppPreferences.getPremiumVariant())
               } else {
                  val live = screen.favouriteRepository?.favouriteLiveData
                  live?.observe(screen, FunctionObserver(1, SwapStartCallback(binding, screen, 1)))
               }
            } else {
               if (AppPreferences.isPremium()) {
                  // On the template path the swap starts from the logo-load callback rather than
                  // from the favourites list, with variant 2 for premium users and 3 for users
                  // with credits.
                  screen.logoViewModel.loadLogos(SwapStartCallback(screen, binding, 2))
               } else if (AppPreferences.getCredits() == 0) {
                  AppActions.logAnalyticsEvent(screen, "face_swap_screen", "face_swap_template_no_free_generations")
                  AppActions.openPremiumScreen(screen, AppPreferences.getPremiumVariant())
               } else {
                  screen.logoViewModel.loadLogos(SwapStartCallback(screen, binding, 3))
               }
            }
         }
      }
   }
}
