/*
 * Decides whether an interstitial should appear and, if so, shows it behind a full-screen loading
 * dialog. showInterstitial checks, in order: premium status, the interstitial_enable flag, the
 * action counter, and the network. Any check that fails reports false and stops. A cached ad is
 * shown after 1.5 s. Otherwise InterstitialAd.load runs with an InterstitialLoadCallback while a 4
 * s timer guards the dialog.
 */
package ads

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Handler
import android.view.Window
import app.measurement.AppPreferences
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.obvovex.face.swap.R
import kotlin.jvm.internal.Ref

class InterstitialAdManager {

    companion object {
        var instance: InterstitialAdManager? = null
        /**
         * Set to 1 by AdCallbackDispatcher when an ad appears, and back to 0 when it is dismissed
         * or fails to show.
         */
        var state: Int = 0
    }

    var loadingDialog: Dialog? = null
    var handler: Handler? = null
    var interstitialAd: InterstitialAd? = null
    var timeoutRunnable: Runnable? = null
    var listener: BooleanCallback? = null
    val callback = AdCallbackDispatcher(0, this)
    var config: AppPreferences? = null

    /**
     * Cancels any pending loading dialog or timeout handlers
     */
    fun cancelPending() {
        // A missing handler or runnable means nothing was scheduled, so only the dialog is closed.
        loadingDialog?.dismiss()
        val h = handler
        val r = timeoutRunnable
        if (h != null && r != null) {
            h.removeCallbacks(r)
        }
    }

    /**
     * Displays an interstitial ad based on user action counter and remote config
     */
    fun showInterstitial(
        activity: Activity,
        callback: BooleanCallback,
        bypassCounter: Boolean
    ) {
        // Shared with InterstitialLoadCallback and read by the timeout runnable, so the timer
        // leaves the dialog up once the flag is set.
        val isLoaded = Ref.BooleanRef()
        // Stored before any check so the dispatcher can answer the caller later; the early returns
        // below answer directly instead.
        listener = callback

        // Creates the shared AppPreferences on first use, and creates its SharedPreferences from
        // preference_file_key if they are absent. The !! reads below depend on this.
        if (this.config == null) {
            if (AppPreferences.instance == null || AppPreferences.preferences == null) {
                val instance = AppPreferences(18)
                if (AppPreferences.preferences == null) {
                    AppPreferences.preferences = activity.getSharedPreferences(
                        activity.getString(R.string.preference_file_key), Context.MODE_PRIVATE
                    )
                }
                AppPreferences.instance = instance
            }
            this.config = AppPreferences.instance
        }

        if (AppPreferences.isPremium()) {
            callback.onResult(false)
            return
        }

        val interstitialEnabled =
            AppPreferences.preferences!!.getBoolean("interstitial_enable", false)
        if (!interstitialEnabled) {
            callback.onResult(false)
            return
        }

        if (!bypassCounter) {
            val counter = AppPreferences.preferences!!.getInt("user_action_counter", 0)
            val actionLimit = AppPreferences.preferences!!.getInt("firebase_action_counter", 1)
            // While the counter is below the limit, the call only counts the action. For example,
            // with the default limit of 1 and a counter of 0, the counter becomes 1 and false is
            // returned; the next call passes this check.
            if (counter < actionLimit) {
                val c = AppPreferences.preferences!!.getInt("user_action_counter", 0)
                AppPreferences.setUserActionCounter(c + 1)
                callback.onResult(false)
                return
            }
        }

        val cm = activity.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val activeNetwork = cm.activeNetwork
        if (activeNetwork == null) {
            callback.onResult(false)
            return
        } else {
            val capabilities = cm.getNetworkCapabilities(activeNetwork)
            if (capabilities == null || !capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)) {
                callback.onResult(false)
                return
            } else {
                val hasWifi = capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)
                val hasCellular = capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)
                // An internet-capable network must also use Wi-Fi or cellular transport; Ethernet
                // alone, for example, reports false.
                if (!hasWifi && !hasCellular) {
                    callback.onResult(false)
                    return
                }
            }
        }

        if (interstitialAd == null) {
            try {
                loadingDialog?.dismiss()
                showLoadingDialog(activity)
                handler = Handler()
                timeoutRunnable = Runnable {
                    // Closes the loading dialog if the ad has not loaded in time
                    if (!isLoaded.element) {
                        if (loadingDialog?.isShowing == true) {
                            loadingDialog?.dismiss()
                        }
                    }
                }
                // After 4 s the dialog closes unless isLoaded has been set. The load request
                // itself is not cancelled.
                handler?.postDelayed(timeoutRunnable!!, 4000L)
            } catch (e: Exception) {
            }

            InterstitialAd.load(
                activity,
                activity.getString(R.string.interstitial_ad_unit),
                AdRequest.Builder().build(),
                InterstitialLoadCallback(this, isLoaded, activity)
            )
        } else {
            loadingDialog?.dismiss()
            showLoadingDialog(activity)
            handler = Handler()
            timeoutRunnable = Runnable {
                // Closes the loading dialog and shows the already loaded ad
                if (loadingDialog?.isShowing == true) {
                    loadingDialog?.dismiss()
                }
                // The cached ad is shown only after the dialog opened 1.5 s earlier has been
                // dismissed.
                interstitialAd?.show(activity)
            }
            handler?.postDelayed(timeoutRunnable!!, 1500L)
        }
    }

    /**
     * Shows a transparent loading dialog with full-screen theme
     */
    fun showLoadingDialog(activity: Activity) {
        // A finishing or destroyed activity gets no dialog, and loadingDialog keeps pointing at
        // any earlier one.
        if (!activity.isFinishing && !activity.isDestroyed) {
            loadingDialog = Dialog(activity, R.style.AdLoadingDialog)
            try {
                loadingDialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            } catch (ignored: Exception) {}
            // Window.FEATURE_NO_TITLE must be requested before setContentView.
            loadingDialog?.requestWindowFeature(Window.FEATURE_NO_TITLE)
            loadingDialog?.setCancelable(false)
            loadingDialog?.setContentView(R.layout.ad_loading_dialog)
            loadingDialog?.show()
        }
    }
}
