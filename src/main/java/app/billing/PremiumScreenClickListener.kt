/*
 * Routes the premium screen's buttons to their actions: an interstitial ad, buying the selected
 * plan, or opening the terms or privacy page. The action number fixed at construction picks the
 * branch. A purchase tap checks the network first, then that favouriteDao is ready, then that the
 * plan's SkuDetails are loaded, and only then starts the purchase flow. Each failed check posts a
 * ToastRunnable message on the UI thread and stops. The plan name comes from screen.selectedPlan,
 * which is set by PlanToggleClickListener.
 */
package app.billing

import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.Uri
import android.view.View
import app.activity.ToastRunnable
import app.support.MultiTargetAdapter
import com.android.billingclient.api.SkuDetails
import com.obvovex.face.swap.R
import com.obvovex.face.swap.billing.SecondPremiumScreen
import ads.InterstitialAdManager

/**
 * The same class serves every button on the screen, and action is the only thing that tells the
 * instances apart.
 */
class PremiumScreenClickListener(private val screen: SecondPremiumScreen, private val action: Int) :
    View.OnClickListener {

    override fun onClick(view: View?) {
        // 0: interstitial, 1: purchase selected plan, 2: terms link, other: privacy link
        when (action) {
            0 -> {
                // Creates the shared InterstitialAdManager on first use and reuses it after that,
                // so the !! below cannot see null on this thread.
                if (InterstitialAdManager.instance == null) {
                    InterstitialAdManager.instance = InterstitialAdManager()
                }
                InterstitialAdManager.instance!!.showInterstitial(
                    screen,
                    MultiTargetAdapter(1, screen),
                    false
                )
            }

            1 -> {
                // A selectedPlan that is null or not one of the two names lands in the else branch
                // and shows the select-plan message.
                when (screen.selectedPlan) {
                    "weekly" -> {
                        // The device counts as online only when an active network exists, its
                        // capabilities are non-null and validated, and it uses cellular or Wi-Fi.
                        // For example, a validated Ethernet-only network gives false here.
                        val connectivityManager =
                            screen.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
                        var isConnected = false

                        val network = connectivityManager.activeNetwork
                        if (network != null) {
                            val actNw = connectivityManager.getNetworkCapabilities(network)
                            isConnected = actNw?.run {
                                hasCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)
                                        && (hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)
                                        || hasTransport(NetworkCapabilities.TRANSPORT_WIFI))
                            } ?: false
                        }

                        // Returns before billing is touched, so no purchase is attempted while
                        // offline.
                        if (!isConnected) {
                            val noInternet = screen.getString(R.string.err_no_internet)
                            // A failure while posting the toast is printed and swallowed, so the
                            // click handler still returns normally.
                            try {
                                screen.runOnUiThread(ToastRunnable(screen, noInternet, 1))
                            } catch (ex: Exception) {
                                ex.printStackTrace()
                            }
                            return
                        }

                        // Comparing with true makes a null favouriteDao behave the same as one
                        // that is not ready.
                        if (screen.favouriteDao?.isReady() == true) {
                            val skuDetails: SkuDetails? = screen.weeklyDetails
                            // weeklyDetails stays null until prices have loaded, and a tap before
                            // then shows the price error instead of buying.
                            if (skuDetails != null) {
                                screen.favouriteDao?.launchPurchaseFlow(skuDetails)
                            } else {
                                val priceError =
                                    screen.getString(R.string.err_prices_not_loaded)
                                try {
                                    screen.runOnUiThread(
                                        ToastRunnable(
                                            screen,
                                            priceError,
                                            2
                                        )
                                    )
                                } catch (ex: Exception) {
                                    ex.printStackTrace()
                                }
                            }
                        } else {
                            // A billing connection that is not ready shows the same
                            // prices-not-loaded message as missing SkuDetails, so the user sees
                            // one error for both cases.
                            val connectError =
                                screen.getString(R.string.err_prices_not_loaded)
                            try {
                                screen.runOnUiThread(
                                    ToastRunnable(
                                        screen,
                                        connectError,
                                        2
                                    )
                                )
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }
                            return
                        }
                    }

                    "annual" -> {
                        // Mirrors the weekly branch step for step and differs only in reading
                        // annualDetails, so a change to either branch's checks must be copied to
                        // the other.
                        val connectivityManager =
                            screen.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
                        var isConnected = false

                        val network = connectivityManager.activeNetwork
                        if (network != null) {
                            val actNw = connectivityManager.getNetworkCapabilities(network)
                            isConnected = actNw?.run {
                                hasCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)
                                        && (hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)
                                        || hasTransport(NetworkCapabilities.TRANSPORT_WIFI))
                            } ?: false
                        }

                        if (!isConnected) {
                            val noInternet = screen.getString(R.string.err_no_internet)
                            try {
                                screen.runOnUiThread(ToastRunnable(screen, noInternet, 1))
                            } catch (ex: Exception) {
                                ex.printStackTrace()
                            }
                            return
                        }

                        if (screen.favouriteDao?.isReady() == true) {
                            val skuDetails: SkuDetails? = screen.annualDetails
                            if (skuDetails != null) {
                                screen.favouriteDao?.launchPurchaseFlow(skuDetails)
                            } else {
                                val priceError =
                                    screen.getString(R.string.err_prices_not_loaded)
                                try {
                                    screen.runOnUiThread(
                                        ToastRunnable(
                                            screen,
                                            priceError,
                                            2
                                        )
                                    )
                                } catch (ex: Exception) {
                                    ex.printStackTrace()
                                }
                            }
                        } else {
                            val connectError =
                                screen.getString(R.string.err_prices_not_loaded)
                            try {
                                screen.runOnUiThread(
                                    ToastRunnable(
                                        screen,
                                        connectError,
                                        2
                                    )
                                )
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }
                            return
                        }
                    }

                    else -> {
                        val selectPlan = screen.getString(R.string.err_select_plan)
                        try {
                            screen.runOnUiThread(ToastRunnable(screen, selectPlan, 2))
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                }

            }

            // Opens the terms URL from a string resource with a view intent. Any exception, such
            // as no app being able to handle the link, is printed and the tap does nothing.
            2 -> {
                try {
                    screen.startActivity(
                        Intent(
                            Intent.ACTION_VIEW, Uri.parse(screen.getString(R.string.tnc_url))
                        )
                    )
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }

            else -> {
                // Every action value other than 0, 1 and 2, for example 3 or -1, opens the privacy
                // URL.
                try {
                    screen.startActivity(
                        Intent(
                            Intent.ACTION_VIEW, Uri.parse(screen.getString(R.string.privacy_url))
                        )
                    )
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
    }

}
