/*
 * Follows the same flow as the second paywall screen, using ThirdPremiumClickListener and
 * ThirdPremiumSlideListener. Two option rows and four buttons get indexed listeners. Prices come
 * from the shared AppSession, with "$5.05" and "$14.94" written back when o_2.u0 holds for both,
 * and the description uses the same resource as the second screen. It queues a DelayedOpenRunnable
 * with value 4 after 2500 ms and logs "third_premium_opened".
 */
package com.example.aifaceswap.premiumscreens

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import com.example.aifaceswap.R
import d.p_2
import d2.LiveDataObserver
import f2.Analytics
import f2.AppSession
import h2.BaseBindingActivity
import n8.o_2
import r2.ThirdPremiumBinding
import s7.ScreenCallback
import v3.DelayedOpenRunnable
import w2.ThirdPremiumBindingInflater
import w2.ThirdPremiumClickListener
import w2.ThirdPremiumSlideListener

class ThirdPremiumScreen : BaseBindingActivity<ThirdPremiumBinding>(ThirdPremiumBindingInflater) {
    var billingPeriod: String = "annual"

    companion object {
        const val DEFAULT_INDEX = 0
    }

    override fun onSetup() {
        // No specific setup
    }

    override fun initViews(savedInstanceState: Bundle?) {
        p_2.a(this)
        binding?.firstButton?.setOnClickListener(ThirdPremiumClickListener(this, 0))
        // The slide listeners receive the binding as well as the screen, unlike the button
        // listeners.
        binding?.firstOption?.setOnClickListener(ThirdPremiumSlideListener(binding, this, 0))
        binding?.secondOption?.setOnClickListener(ThirdPremiumSlideListener(binding, this, 1))
        binding?.secondButton?.setOnClickListener(ThirdPremiumClickListener(this, 1))
        binding?.thirdButton?.setOnClickListener(ThirdPremiumClickListener(this, 2))
        binding?.fourthButton?.setOnClickListener(ThirdPremiumClickListener(this, 3))
        if (1 == 0) {
            val purchaseState = AppSession.purchaseState
            purchaseState.observe(this, LiveDataObserver(9, ScreenCallback(this, 8)))
        }

        // Runs after the listeners are attached but before the prices are read or defaulted.
        AppSession.initialize(this)
        if (o_2.u0(AppSession.firstPrice) && o_2.u0(AppSession.secondPrice)) {
            AppSession.firstPrice = "$5.05"
            AppSession.secondPrice =  "$14.94"
        }

        try {
            binding?.firstPrice?.text = AppSession.firstPrice
            binding?.secondPrice?.text = AppSession.secondPrice
            // Reuses galberio_desc_2nd, so this screen's description matches the second screen's.
            // An exception here or above is only printed.
            binding?.description?.text = getString(R.string.galberio_desc_2nd, AppSession.firstPrice, AppSession.secondPrice)
        } catch (e: Exception) {
            e.printStackTrace()
        }

        Handler(Looper.getMainLooper()).postDelayed(DelayedOpenRunnable(this, 4), 2500)

        // Event
        Analytics.logEvent(this, "third_premium_opened")
    }
}
