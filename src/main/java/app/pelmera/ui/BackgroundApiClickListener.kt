package app.pelmera.ui

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.view.LayoutInflater
import android.view.View
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import app.activity.AppActions
import app.filter.DialogButtonListener
import app.filter.DialogDismissClickListener
import app.measurement.AppPreferences
import com.google.android.material.card.MaterialCardView
import com.obvovex.face.swap.R
import com.obvovex.face.swap.activities.pelmera.BackgroundApiRemovalScreen
import com.obvovex.face.swap.activities.pelmera.GeneratePelmeRa
import kotlin.jvm.internal.Ref

/**
 * Buttons of BackgroundApiRemovalScreen: 0 premium, 1 back, 2 remove the background. Removal needs a
 * validated network and, for free users, some of the day's quota left; with none left the premium
 * screen opens.
 */
class BackgroundApiClickListener(private val activity: BackgroundApiRemovalScreen, private val kind: Int) : View.OnClickListener {

    override fun onClick(v: View?) {
        when (kind) {
            0 -> {
                AppActions.logAnalyticsEvent(activity, "generate_bg_removal_screen", "generate_bg_removal_pro_btn_clicked")
                AppActions.openPremiumScreen(activity, AppPreferences.getPremiumVariant())
            }
            1 -> {
                AppActions.logAnalyticsEvent(activity, "generate_bg_removal_screen", "generate_bg_removal_back_btn_clicked")
                activity.finish()
            }
            else -> {
                val manager = activity.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
                val capabilities = manager.activeNetwork?.let { manager.getNetworkCapabilities(it) }
                val isConnected = capabilities != null &&
                    capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED) &&
                    (capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) ||
                        capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI))
                if (!isConnected) {
                    showOfflineDialog()
                } else if (AppPreferences.isPremium() || AppPreferences.getQuota() > 0) {
                    AppActions.logAnalyticsEvent(activity, "generate_bg_removal_screen", "generate_bg_removal_save_btn_clicked")
                    val intent = Intent(activity, GeneratePelmeRa::class.java)
                    intent.putExtra("img", activity.inputValue)
                    activity.startActivity(intent)
                } else {
                    AppActions.logAnalyticsEvent(activity, "generate_bg_removal_screen", "generate_bg_removal_no_quota")
                    AppActions.openPremiumScreen(activity, AppPreferences.getPremiumVariant())
                }
            }
        }
    }

    /** Same offline dialog as the enhancer's: settings (DialogButtonListener 3) or dismiss. */
    private fun showOfflineDialog() {
        val alertDialog = Ref.ObjectRef<AlertDialog>()
        try {
            val dialogView = LayoutInflater.from(activity).inflate(R.layout.error_alert_layout, null)
            dialogView.findViewById<MaterialCardView>(R.id.dismissBtn)
                ?.setOnClickListener(DialogButtonListener(3, activity, alertDialog))
            dialogView.findViewById<MaterialCardView>(R.id.tryAgainBtn)
                ?.setOnClickListener(DialogDismissClickListener(2, alertDialog))
            alertDialog.element = AlertDialog.Builder(activity).setView(dialogView).create()
            alertDialog.element.setCancelable(false)
            alertDialog.element.setCanceledOnTouchOutside(false)
            alertDialog.element.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            alertDialog.element.show()
        } catch (e: Exception) {
            Toast.makeText(activity, e.toString(), Toast.LENGTH_SHORT).show()
        }
    }
}
