/*
 * One click listener serves several premium-screen buttons, selected by mode. Mode 0 closes the
 * screen, mode 1 starts a purchase for selectedPlan, and mode 2 or any other mode opens a
 * string-resource URL with a VIEW intent. A purchase needs an active network with capability 16
 * and transport 0 or 1, a connected favourites object and loaded details for the chosen plan. When
 * details or the connection are missing, a toast with string 2132017664 is shown; an unknown plan
 * shows 2132017653 instead.
 */
package app.billing

import app.activity.ToastRunnable
import android.content.Intent
import android.net.ConnectivityManager
import android.net.Uri
import android.view.View
import com.obvovex.face.swap.billing.PremiumScreen

class PremiumClickListener(
    @JvmField val screen: PremiumScreen,
    @JvmField val mode: Int
) : View.OnClickListener {

    override fun onClick(v: View) {
        val self = screen
        when (mode) {
            0 -> {
                self.finish()
            }

            1 -> {
                // selectedPlan is compared by value, and null or any value other than "weekly" or
                // "annual" falls through to the final toast.
                val plan = self.selectedPlan
                if (plan == "weekly") {
                    val cm = self.getSystemService("connectivity") as ConnectivityManager
                    val network = cm.activeNetwork
                    // With no active network, or when the capability checks fail, the click does
                    // nothing and shows no toast.
                    if (network != null) {
                        val caps = cm.getNetworkCapabilities(network)
                        if (caps != null && caps.hasCapability(16) &&
                            (caps.hasTransport(0) || caps.hasTransport(1))
                        ) {
                            val f = self.favourites
                            if (f != null && f.isConnected()) {
                                // Null details mean no weekly SkuDetails is held yet, so a toast
                                // is shown in place of the purchase.
                                val sku = self.weeklyDetails
                                if (sku != null) {
                                    self.favourites?.launchPurchase(sku)
                                } else {
                                    val msg = self.getString(2132017664)
                                    try {
                                        // A failure to post the toast is printed and swallowed, so
                                        // the click never throws.
                                        self.runOnUiThread(ToastRunnable(self, msg, 2))
                                    } catch (e: Exception) {
                                        e.printStackTrace()
                                    }
                                }
                            } else {
                                val msg = self.getString(2132017664)
                                try {
                                    self.runOnUiThread(ToastRunnable(self, msg, 2))
                                } catch (e: Exception) {
                                    e.printStackTrace()
                                }
                            }
                        }
                    }
                } else if (plan == "annual") {
                    val cm = self.getSystemService("connectivity") as ConnectivityManager
                    val network = cm.activeNetwork
                    if (network != null) {
                        val caps = cm.getNetworkCapabilities(network)
                        if (caps != null && caps.hasCapability(16) &&
                            (caps.hasTransport(0) || caps.hasTransport(1))
                        ) {
                            val f = self.favourites
                            if (f != null && f.isConnected()) {
                                // Same rule as the weekly branch, using the annual details.
                                val sku = self.annualDetails
                                if (sku != null) {
                                    self.favourites?.launchPurchase(sku)
                                } else {
                                    val msg = self.getString(2132017664)
                                    try {
                                        self.runOnUiThread(ToastRunnable(self, msg, 2))
                                    } catch (e: Exception) {
                                        e.printStackTrace()
                                    }
                                }
                            } else {
                                val msg = self.getString(2132017664)
                                try {
                                    self.runOnUiThread(ToastRunnable(self, msg, 2))
                                } catch (e: Exception) {
                                    e.printStackTrace()
                                }
                            }
                        }
                    }
                } else {
                    // Reached only when selectedPlan matches neither plan name.
                    val msg = self.getString(2132017653)
                    try {
                        self.runOnUiThread(ToastRunnable(self, msg, 2))
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            }

            2 -> {
                // Any exception from building or launching the intent is printed and swallowed.
                try {
                    val intent = Intent("android.intent.action.VIEW",
                        Uri.parse(self.getString(2132017636)))
                    self.startActivity(intent)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }

            else -> {
                // Every mode other than 0, 1 or 2 opens the URL from string 2132017662.
                try {
                    val intent = Intent("android.intent.action.VIEW",
                        Uri.parse(self.getString(2132017662)))
                    self.startActivity(intent)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
    }
}
