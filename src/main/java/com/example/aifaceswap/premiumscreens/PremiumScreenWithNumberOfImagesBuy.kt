/*
 * Shows a screen for buying image packs. It loads two prices from the shared AppSession, writing
 * default strings back when o_2.u0 holds for both, fills three text views, gives five buttons
 * BuyClickListener with indices 0 to 4, and registers a ScreenCallback as the session's purchase
 * callback. startPurchase takes a pack key. For "50photos" or "100photos" it launches billing for
 * the matching session product when the active network is validated and uses cellular or Wi-Fi,
 * and calls PaymentHelper.launch otherwise. Any other key shows an error toast.
 */
package com.example.aifaceswap.premiumscreens

import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Bundle
import com.example.aifaceswap.R
import d.p_2
import f2.AppSession
import h2.BaseBindingActivity
import n8.o_2
import q4.PaymentHelper
import r2.PremiumImagesBuyBinding
import s7.ScreenCallback
import v2.ToastRunnable
import w2.BuyClickListener
import w2.PremiumBindingInflater

class PremiumScreenWithNumberOfImagesBuy : BaseBindingActivity<PremiumImagesBuyBinding>(PremiumBindingInflater) {

    override fun onSetup() {
        // No specific setup

    }
    companion object {
        const val DEFAULT_INDEX = 0
    }

    override fun initViews(savedInstanceState: Bundle?) {
        p_2.a(this)

        AppSession.initialize(this)
        // The defaults are applied only when the check holds for both values; otherwise the
        // session strings are shown unchanged.
        if(o_2.u0(AppSession.weeklyPrice) && o_2.u0(AppSession.annualPrice)) {
            AppSession.weeklyPrice = "$11.20"
            AppSession.annualPrice = "$53.84"
        }
        try {

            binding?.firstPrice?.text = AppSession.weeklyPrice
            binding?.secondPrice?.text = AppSession.annualPrice
            // If getString or a setter throws, the lines after it are skipped and the exception is
            // only printed.
            binding?.description?.text = getString(R.string.images_desc, AppSession.weeklyPrice, AppSession.annualPrice)
        }catch (e: Exception){
            e.printStackTrace()
        }

        binding?.firstButton?.setOnClickListener(BuyClickListener(this, 0))
        binding?.secondButton?.setOnClickListener(BuyClickListener(this, 1))
        binding?.thirdButton?.setOnClickListener(BuyClickListener(this, 2))
        binding?.fourthButton?.setOnClickListener(BuyClickListener(this, 3))
        binding?.fifthButton?.setOnClickListener(BuyClickListener(this, 4))

        // This assignment replaces any callback stored earlier on the shared session, so it points
        // at the most recently opened instance of this screen.
        AppSession.purchaseCallback = ScreenCallback(this, 6)


    }
    /**
     * Only the exact keys "50photos" and "100photos" are accepted. The match is case-sensitive, so
     * "50Photos" falls through to the error toast at the end.
     */
    fun startPurchase(from: String) {
        if (from == "50photos") {
            val connectivityManager =
                this.getSystemService(CONNECTIVITY_SERVICE) as ConnectivityManager
            val network = connectivityManager.activeNetwork

            if (network != null) {
                val networkCapabilities = connectivityManager.getNetworkCapabilities(network)

                // Passes only for a validated network carried over cellular or Wi-Fi. A validated
                // Ethernet-only connection fails the transport test and, like having no active
                // network or null capabilities, falls through to PaymentHelper.launch below.
                if (networkCapabilities != null &&
                    networkCapabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED) &&
                    (networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) ||
                            networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI))) {

                    val fiftyPhotosProduct = AppSession.fiftyPhotosProduct
                    if (fiftyPhotosProduct != null) {
                        AppSession.launchBilling(this, fiftyPhotosProduct)
                    } else {
                        val message= getString(R.string.no_product_found_at_this_time)
                        try {
                            // runOnUiThread runs the toast runnable at once when already on the
                            // main thread and posts it otherwise.
                            this.runOnUiThread(ToastRunnable(this, message, 1))
                        }catch (e: Exception){
                            e.printStackTrace()
                        }
                    }

                    // Returning here keeps a good connection from also reaching
                    // PaymentHelper.launch, even when no product was found and only the toast was
                    // shown.
                    return
                }
            }

            PaymentHelper.launch(this)
        } else if (from == "100photos") {
            val connectivityManager =
                this.getSystemService(CONNECTIVITY_SERVICE) as ConnectivityManager
            val network = connectivityManager.activeNetwork

            if (network != null) {
                val networkCapabilities = connectivityManager.getNetworkCapabilities(network)

                if (networkCapabilities != null &&
                    networkCapabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED) &&
                    (networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) ||
                            networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI))) {

                    val hundredPhotosProduct = AppSession.hundredPhotosProduct
                    if (hundredPhotosProduct != null) {
                        AppSession.launchBilling(this, hundredPhotosProduct)
                    } else {
                        val message= getString(R.string.no_product_found_at_this_time)
                        try {
                            this.runOnUiThread(ToastRunnable(this, message, 1))
                        }catch (e: Exception){
                            e.printStackTrace()
                        }
                    }

                    return
                }
            }

            PaymentHelper.launch(this)
        } else {
            val message= getString(R.string.something_went_wrong)
            try {
                this.runOnUiThread(ToastRunnable(this, message, 1))
            }catch (e: Exception){
                e.printStackTrace()
            }
        }
    }
}
