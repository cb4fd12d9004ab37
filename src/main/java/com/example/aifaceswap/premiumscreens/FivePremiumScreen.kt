/*
 * Shows a paywall that draws under the display cutout with a transparent status bar, an optional
 * template image, and bi-weekly and bi-yearly prices. The image source comes from SessionTracker.
 * When the screen was opened with openedFromRemoveTemplate set, it loads templateUri and clears
 * the flag; otherwise it builds a URL from templateUrl. Prices come from AppSession, with fixed
 * fallbacks when all three are blank, and two of the price labels get a strikethrough after a
 * short delay. The close button marks premiumScreenClosed and passes control to
 * AppSession.showInterAd. onResume hides the system bars and starts a pulse on the continue
 * button.
 */
package com.example.aifaceswap.premiumscreens

import D7.d_2

import android.graphics.Color
import android.graphics.Paint
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.view.View
import android.view.WindowManager
import android.view.animation.Animation
import android.view.animation.AnimationUtils

import androidx.lifecycle.lifecycleScope

import com.bumptech.glide.b_2
import com.example.aifaceswap.BuildConfig
import com.example.aifaceswap.R

import utils.AppSession

import base.BaseBindingActivity

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

import extensions.DebouncedClickListener
import extensions.addClickEffect

import databinding.ActivityFivePremiumScreenBinding

import session.SessionTracker

import animations.startPulseAnimation

class FivePremiumScreen :
    BaseBindingActivity<ActivityFivePremiumScreenBinding>(ActivityFivePremiumScreenBinding::inflate) {
    /**
     * Assigned "lifetime" as the first step of onScreenCreated. Reading it before then throws,
     * because it is lateinit.
     */
    lateinit var selectedPlan: String
    /**
     * Loaded at the end of onScreenCreated with REVERSE mode and repeatCount 1, so one run plays
     * forward once and then backward once.
     */
    private var blinkAnimation: Animation? = null
    override fun onScreenInit() {
    }

    override fun onScreenCreated(savedInstanceState: Bundle?) {
        selectedPlan = "lifetime"

        // The cutout layout mode only exists from API 28, so older devices skip this step.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            window.attributes.layoutInDisplayCutoutMode =
                WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES
        }

        try {
            window?.statusBarColor = Color.TRANSPARENT
        } catch (ignored: Exception) {
        }

        // The flag is cleared at once, so the next opening takes the templateUrl branch unless
        // something sets the flag again.
        if (SessionTracker.openedFromRemoveTemplate) {
            SessionTracker.openedFromRemoveTemplate = false
            Log.d("TURL", "Opened From Remove Template: ${SessionTracker.templateUrl}")
            // If templateUri is null, or the binding or its context is gone, no image is loaded.
            SessionTracker.templateUri?.let { uri ->
                binding?.templateImg?.let { imageView ->
                    val context = binding?.root?.context
                    if (context != null) {
                        b_2.b(context).b(context)
                            .l(uri)
                            .j()
                            .e()
                            .F(O1.b_2().apply { e = d_2(300, 8) })
                            .C(imageView)
                    }
                }
            }
        } else {
            val templateUrlFromDeepLink = SessionTracker.templateUrl
            // A null or empty templateUrl loads nothing and leaves templateImg as it is.
            if (templateUrlFromDeepLink.isNullOrEmpty().not()) {
                Log.d("TURL", "Template Url in TF: ${SessionTracker.templateUrl}")
                Log.d(
                    "TEST_TEMP_URL",
                    "Template Url in Add Image Screen: ${SessionTracker.templateUrl}"
                )
                // The path is appended to the host prefix as is, so templateUrl must carry its own
                // leading slash. For example, "/t/1.png" gives the prefix followed by "/t/1.png".
                val fullUrl = "https://assets.example" + templateUrlFromDeepLink
                binding?.templateImg?.let { imageView ->
                    val context = binding?.root?.context

                    if (context != null) {
                        b_2.b(context).b(context)
                            .m(fullUrl)
                            .j()
                            .e()
                            .F(O1.b_2().apply { e = d_2(300, 8) })
                            .C(imageView)
                    }
                }
            }
        }

        AppSession.loadPrices(this)

        // The fallbacks apply only when all three prices are blank. If any one of them is loaded,
        // the other two may stay blank.
        if (AppSession.biWeeklyPrice.isBlank() && AppSession.yearlyPrice.isBlank() && AppSession.biYearlyPrice.isBlank()) {
            val defaultBiyWeeklyPrice = "$11.20"
            val defaultYearlyPrice = "$14.94"
            val defaultBiyYearlyPrice = "$53.84"

            AppSession.biWeeklyPrice = defaultBiyWeeklyPrice
            AppSession.yearlyPrice = defaultYearlyPrice
            AppSession.biYearlyPrice = defaultBiyYearlyPrice
        }

        try {
            binding?.apply {
                // Each label is filled from a format string with the AppSession prices as
                // arguments. If formatting throws, the error is printed and the remaining labels
                // keep their layout text.
                biWeeklyPriceTxt.text = getString(
                    R.string.bi_weekly_pricing_comparison,
                    AppSession.biWeeklyPrice
                )

                biYearlyPriceTxt.text =
                    getString(R.string.biy_year_then, AppSession.biYearlyPrice)

                priceComparisonTxt.text = getString(
                    R.string.days_one_year_biy_pricing_comparison_new,
                    AppSession.biWeeklyPrice, AppSession.biYearlyPrice
                )
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

        binding?.apply {
            // All five tappable views get the same 0.9f argument for their click effect.
            continueBtn.addClickEffect(0.9f)
            closeBtn.addClickEffect(0.9f)
            privacyPolicyTxt.addClickEffect(0.9f)
            termsConditionsTxt.addClickEffect(0.9f)
            restorePurchaseTxt.addClickEffect(0.9f)

        }

        binding?.apply {
            // Closing does not call finish here. It sets AppSession.premiumScreenClosed and leaves
            // the next step to AppSession.showInterAd.
            closeBtn.setOnClickListener(
                DebouncedClickListener(500) {
                    AppSession.premiumScreenClosed = true
                    AppSession.showInterAd(this@FivePremiumScreen)
                })
            lifetimePlanBtn.setOnClickListener {

            }
            subscriptionPlanBtn.setOnClickListener {

            }
            continueBtn.setOnClickListener(
                DebouncedClickListener(50) {

                }
            )

            termsConditionsTxt.setOnClickListener(
                DebouncedClickListener(500) {
                },
            )
            privacyPolicyTxt.setOnClickListener(
                DebouncedClickListener(500) {

                }
            )
        }
        // Only non-premium builds observe. Any value delivered while the screen is active finishes
        // it.
        if (BuildConfig.isPremium.not()) {
            AppSession.isPremiumLiveData.observe(this) {
                finish()
            }
        }
        // This runs 150 ms after creation on the main thread. lifecycleScope cancels it if the
        // activity is destroyed first, so the views are never touched afterwards.
        lifecycleScope.launch(Dispatchers.Main) {
            delay(150)
            binding?.apply {
                // The OR keeps the label's existing paint flags and only adds the strikethrough.
                biWeeklyPriceTxt.paintFlags = biWeeklyPriceTxt.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
                priceComparisonTxt.paintFlags = priceComparisonTxt.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
            }
        }

        try {
            blinkAnimation = AnimationUtils.loadAnimation(this, R.anim.blink_animation)
            blinkAnimation?.repeatMode = Animation.REVERSE
            blinkAnimation?.repeatCount = 1
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    override fun onResume() {
        super.onResume()
        binding?.apply {
            // Selecting these labels is what lets TextViews set to marquee ellipsizing start
            // scrolling. It is redone on each resume.
            offerTxt.isSelected = true
            titleTxt.isSelected = true
            subtitleTxt.isSelected = true
        }

        try {
            // The flags are reapplied on every resume, so the system bars are hidden again each
            // time the screen returns to the foreground.
            val uiOptions = (View.SYSTEM_UI_FLAG_LOW_PROFILE
                    or View.SYSTEM_UI_FLAG_FULLSCREEN
                    or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                    or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                    or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN)
            window.decorView.systemUiVisibility = uiOptions
            // Starts the pulse with an argument of 200 on every resume, inside the same try, so a
            // failure here is only printed.
            binding?.continueBtn?.startPulseAnimation(200)
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    override fun onDestroy() {
        super.onDestroy()
        AppSession.billingClient.let {
        }
        // Detaches the isPremiumLiveData observer that onScreenCreated registered for non-premium
        // builds.
        AppSession.isPremiumLiveData.removeObservers(this)
    }

}
