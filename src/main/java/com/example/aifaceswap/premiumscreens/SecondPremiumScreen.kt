/*
 * Sets up a paywall with two option rows and four buttons. Each gets a SecondPremiumClickListener
 * or SecondPremiumSlideListener with its index. The screen then shows two prices from the shared
 * AppSession, writing "$5.05" and "$14.94" back when o_2.u0 holds for both. It queues a
 * DelayedOpenRunnable with value 3 after 2500 ms and logs "second_premium_opened".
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
import r2.SecondPremiumBinding
import s7.ScreenCallback
import v3.DelayedOpenRunnable
import w2.SecondPremiumBindingInflater
import w2.SecondPremiumClickListener
import w2.SecondPremiumSlideListener

class SecondPremiumScreen : BaseBindingActivity<SecondPremiumBinding>(SecondPremiumBindingInflater) {
    var billingPeriod: String = "weekly"

    companion object {
        const val DEFAULT_INDEX = 0
    }

    override fun onSetup() {
        // No specific setup
    }

    override fun initViews(savedInstanceState: Bundle?) {
        p_2.a(this)
        binding?.firstButton?.setOnClickListener(SecondPremiumClickListener(this, DEFAULT_INDEX))
        // The slide listeners receive the binding as well as the screen, unlike the button
        // listeners.
        binding?.firstOption?.setOnClickListener(SecondPremiumSlideListener(binding, this, 0))
        binding?.secondOption?.setOnClickListener(SecondPremiumSlideListener(binding, this, 1))
        binding!!.secondButton.setOnClickListener(SecondPremiumClickListener(this, 1))
        binding!!.thirdButton.setOnClickListener(SecondPremiumClickListener(this, 2))
        binding!!.fourthButton.setOnClickListener(SecondPremiumClickListener(this, 3))
        if (1 == 0) {
            val purchaseState = AppSession.purchaseState
            purchaseState.observe(this, LiveDataObserver(8, ScreenCallback(this, 7)))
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
            // Both price strings are formatted into one resource. An exception here or in the
            // lines above is only printed, and the later labels stay unset.
            binding?.description?.text = getString(R.string.galberio_desc_2nd, AppSession.firstPrice, AppSession.secondPrice)
        } catch (e: Exception) {
            e.printStackTrace()
        }

        Handler(Looper.getMainLooper()).postDelayed(DelayedOpenRunnable(this, 3), 2500)

        Analytics.logEvent(this, "second_premium_opened")
    }
}
