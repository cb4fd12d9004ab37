/*
 * Handles clicks on the enhancer add-image screen, where the from code picks the action: 0
 * generates, 1 goes back, and any other value opens the premium screen. Generating first checks
 * for a validated cellular or wifi network. With one, premium users go straight to
 * GenerateImageEnhancer with the image path, users with zero credits are sent to the premium
 * screen, and everyone else is shown an interstitial first. Without a network it builds a
 * non-cancelable error dialog, and both of its buttons read that dialog through one shared Ref
 * holder.
 */
package app.enhancer.ui

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import app.activity.AppActions
import app.filter.DialogButtonListener
import app.filter.DialogDismissClickListener
import app.holder.TaggedHolder
import app.measurement.AppPreferences
import ads.InterstitialAdManager
import com.google.android.material.card.MaterialCardView
import com.obvovex.face.swap.R
import com.obvovex.face.swap.activities.enhancer.AddImageForEnhancerScreen
import com.obvovex.face.swap.activities.enhancer.GenerateImageEnhancer
import kotlin.jvm.internal.Ref

class EnhancerScreenClickListener(private val activity: AddImageForEnhancerScreen, private  val from: Int) : View.OnClickListener {

    override fun onClick(v: View?) {
        when (from) {
            0 -> {
                // Connected means a validated network over cellular or wifi
                val manager = activity.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
                // activeNetwork is null when there is no default network, which leaves
                // capabilities null and isConnected false.
                val activeNetwork: Network? = manager.activeNetwork
                val capabilities = if (activeNetwork != null) manager.getNetworkCapabilities(activeNetwork) else null
                // Example: a wifi link that has not passed validation fails the VALIDATED check,
                // so it counts as offline and the error dialog is shown. An ethernet-only link
                // also counts as offline, since only cellular and wifi transports are accepted.
                val isConnected = capabilities != null &&
                    capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED) &&
                    (capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) ||
                        capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI))

                // Movin on to activity for enhancing img
                if (isConnected) {
                    // Premium is checked before credits, so a premium user with zero credits still
                    // goes straight to generation. Both of the first two branches need sharedState
                    // to be non-null, so a null sharedState always falls through to the
                    // interstitial branch.
                    if (activity.sharedState != null && AppPreferences.isPremium()) {
                        // User is on premium
                        AppActions.logAnalyticsEvent(activity, "generate_enhancer_screen", "generate_enhancer_premium_clicked")
                        val intent = Intent(activity, GenerateImageEnhancer::class.java)
                        intent.putExtra("img", activity.imagePath)
                        activity.startActivity(intent)
                    }
                    else if (activity.sharedState != null && AppPreferences.getCredits() == 0) {
                        // User has no more free generations left
                        AppActions.logAnalyticsEvent(
                            activity,
                            "generate_enhancer_screen",
                            "generate_enhancer_no_free_generations"
                        )
                        // This branch is reached only when credits equal exactly zero. Any other
                        // count, including a negative one, falls through to the interstitial path.
                        AppActions.openPremiumScreen(
                            activity,
                            if (activity.sharedState != null) AppPreferences.getPremiumVariant() else null
                        )
                    }
                    else {
                        // User is free-tier, watching interstitial first
                        AppActions.logAnalyticsEvent(activity, "generate_enhancer_screen", "generate_enhancer_interstitial_clicked")
                        // The interstitial manager is created lazily and shared through its static
                        // instance. TaggedHolder wraps the activity for the manager, and the
                        // premium flag passed is false whenever sharedState is null.
                        if (InterstitialAdManager.instance == null) InterstitialAdManager.instance = InterstitialAdManager()
                        InterstitialAdManager.instance!!.showInterstitial(activity,
                            TaggedHolder(26, activity), if (activity.sharedState != null) AppPreferences.isPremium() else false)

                    }
                } else {
                    // Show alert for no internet connection
                    val alertDialog = Ref.ObjectRef<AlertDialog>()

                    // The Ref exists before the dialog does, so both button listeners can be built
                    // first and read the dialog through element once it is assigned below.
                    try {
                        val alert = AlertDialog.Builder(activity)
                        val dialogView =
                            LayoutInflater.from(activity).inflate(R.layout.error_alert_layout, null)
                        if (dialogView?.parent != null) {
                            (dialogView.parent as ViewGroup).removeAllViews()
                        }
                        // The buttons are looked up with safe calls, so a layout missing either id
                        // leaves that button without a listener instead of throwing.
                        val dismissBtn = dialogView?.findViewById<MaterialCardView>(R.id.dismissBtn)
                        val tryAgainBtn = dialogView?.findViewById<MaterialCardView>(R.id.tryAgainBtn)

                        dismissBtn?.setOnClickListener(
                            DialogButtonListener(
                                4,
                                activity,
                                alertDialog
                            )
                        )
                        tryAgainBtn?.setOnClickListener(
                            DialogDismissClickListener(
                                5,
                                alertDialog
                            )
                        )

                        alert.setView(dialogView)

                        // element is assigned only after the listeners are attached. Clicks can
                        // reach those listeners only once show runs, and by then the Ref already
                        // holds the dialog.
                        alertDialog.element = alert.create()

                        // Back presses and outside taps cannot close the dialog, so it can only be
                        // left through its two buttons.
                        alertDialog.element.setCancelable(false)
                        alertDialog.element.setCanceledOnTouchOutside(false)

                        if (alertDialog.element.window != null) {
                            // A transparent window background lets only the inflated layout be
                            // drawn, instead of the default dialog frame around it.
                            alertDialog.element.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                        }

                        alertDialog.element.show()
                    } catch (e: Exception) {
                        // Any failure while building or showing the dialog is reported as a short
                        // toast of the exception text rather than ending the click handler with an
                        // exception.
                        Toast.makeText(activity, e.toString(), Toast.LENGTH_SHORT).show()
                    }


                }
            }
            1 -> {
                // The back action logs the click and closes this screen without showing any ad.
                AppActions.logAnalyticsEvent(activity, "generate_enhancer_screen", "generate_enhancer_back_btn_clicked")
                activity.finish()
            }
            else -> {
                AppActions.logAnalyticsEvent(activity, "generate_enhancer_screen", "generate_enhancer_pro_btn_clicked")
                // The premium variant is looked up only when sharedState is non-null; otherwise
                // null is passed to openPremiumScreen.
                AppActions.openPremiumScreen(activity, if (activity.sharedState != null) AppPreferences.getPremiumVariant() else null)
            }
        }
    }

}
