/*
 * Builds a paywall screen with a four-page horizontal pager of images and titles, dot indicators,
 * two stacked page transformers and an auto-scroll runnable on the main looper. It then shows
 * price labels read from the shared AppSession, writing default strings back to the session when
 * o_2.u0 holds for both prices. The plan rows and the buy and restore buttons get indexed click
 * listeners, and planFour gets two animations. The session's purchaseState is observed with this
 * screen as owner, and a runnable is queued to run 2500 ms after setup.
 */
package com.example.aifaceswap.premiumscreens

import B4.PagerAutoScrollRunnable
import I6.DotsIndicatorBinder
import U0.b_2
import U0.c_2
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import androidx.viewpager2.widget.ViewPager2
import com.example.aifaceswap.R
import d.p_2
import d2.LiveDataObserver
import e2.PremiumPagerAdapter
import f2.AppSession
import h2.BaseBindingActivity
import i2.FadeAnimator
import n2.DebouncedClickListener
import n8.o_2
import r2.FourPremiumBinding
import v3.DelayedOpenRunnable
import v5.AnimationUtils2
import w2.FourPremiumBindingInflater
import w2.PremiumPageTransformer
import w2.PremiumClickListener
import w2.ProductClickListener

class FourPremiumScreen : BaseBindingActivity<FourPremiumBinding>(FourPremiumBindingInflater) {
    var billingPeriod: String = "Annual"

    override fun onSetup() {
        // No specific setup

    }
    companion object {
        const val DEFAULT_INDEX = 0

        fun calculateWeeklyPrice(price: String): String {
            return try {
                val sanitizedPrice = price.replace(Regex("[^0-9.]"), "")
                val yearlyPrice = sanitizedPrice.toDouble()
                val weeklyPrice = yearlyPrice / 7
                String.format("%.2f", weeklyPrice)
            } catch (e: Exception) {
                "0"
            }
        }

        /**
         * Parses the same way as calculateWeeklyPrice but divides by 365, so "$14.94" gives 14.94
         * / 365 ≈ 0.0409 and "0.04"; unparseable input returns "0".
         */
        fun calculateDailyPrice(price: String): String {
            return try {
                val sanitizedPrice = price.replace(Regex("[^0-9.]"), "")
                val yearlyPrice = sanitizedPrice.toDouble()
                val dailyPrice = yearlyPrice / 365
                String.format("%.2f", dailyPrice)
            } catch (e: Exception) {
                "0"
            }
        }
    }

    override fun initViews(savedInstanceState: Bundle?) {
        p_2.a(this)
        val imageArray = listOf(
            R.drawable.am,
            R.drawable.bm,
            R.drawable.cm,
            R.drawable.dm
        )
        val titleArray = listOf(
            getString(R.string.freedom_from_restrictive_apps),
            getString(R.string.edit_like_a_pro),
            getString(R.string.create_with_purpose),
            getString(R.string.professional_tools)
        )
        // Set the adapter to the ViewPager2

        val adapter = PremiumPagerAdapter(imageArray, titleArray)

        binding?.pager?.adapter = adapter
        binding?.pager?.orientation = ViewPager2.ORIENTATION_HORIZONTAL
        binding?.pager?.clipToPadding = false
        binding?.pager?.clipChildren = false
        // With four pages, a limit of 3 keeps every page attached whichever one is current, and
        // turning off clipping lets those neighbours draw outside the pager's padding.
        binding?.pager?.offscreenPageLimit = 3

        // Dots indicator setup
        binding?.dotsIndicator?.let { it1 -> DotsIndicatorBinder(0).attach(it1, binding?.pager!!) }

        // Add page transformers
        val compositePageTransformer = b_2()
        // Both transformers go into the list a of b_2 in this order before it is set on the pager.
        compositePageTransformer.a.add(c_2())
        compositePageTransformer.a.add(PremiumPageTransformer())
        binding?.pager?.setPageTransformer(compositePageTransformer)

        // Auto scroll logic
        val handler = Handler(Looper.getMainLooper())
        // Posted with no delay; the runnable is given this screen, the same adapter and the same
        // handler.
        handler.post(PagerAutoScrollRunnable(this, adapter, handler, 15, false))

        AppSession.initialize(this)
        // The defaults are written only when the check holds for both prices; if just one does,
        // the session values are shown as they are.
        if(o_2.u0(AppSession.firstPrice) && o_2.u0(AppSession.secondPrice)) {
            AppSession.secondPrice = "$14.94"
            AppSession.firstPrice = "$11.20"
        }
        try {

            // Each label appends a localized suffix to the raw session string. If any line throws,
            // the lines after it are skipped and the earlier labels keep their new text.
            binding?.firstPrice?.text = AppSession.firstPrice + getString(R.string.year)
            binding?.secondPrice?.text = AppSession.secondPrice + getString(R.string.month)
            binding?.firstPerWeek?.text = calculateWeeklyPrice(AppSession.firstPrice)+getString(R.string.per_week)
            binding?.secondPerDay?.text = calculateDailyPrice(AppSession.secondPrice)+getString(R.string.per_week)
            binding?.description?.text = getString(R.string.galberio_desc_4th, AppSession.firstPrice, AppSession.secondPrice)
        }catch (e: Exception){
            e.printStackTrace()
        }

        // Runs once after 2500 ms on the main looper, on a handler separate from the auto-scroll
        // one above.
        Handler(Looper.getMainLooper()).postDelayed(DelayedOpenRunnable(this, 2), 2500)

        binding?.planOne?.setOnClickListener(PremiumClickListener(this, 0))
        binding?.planTwo?.setOnClickListener(PremiumClickListener(this, 1))
        binding?.planThree?.setOnClickListener(PremiumClickListener(this, 2))
        binding?.planFour?.setOnClickListener(PremiumClickListener(this, 3))
        // Buy and restore use ProductClickListener with indices 0 and 1, each wrapped with a 500
        // ms value; index 2 of the same class goes to the purchaseState observer below.
        binding?.buyButton?.setOnClickListener(
            DebouncedClickListener(
            500L, ProductClickListener(this, 0)
            )
        )
        binding?.restoreButton?.setOnClickListener(
            DebouncedClickListener(
            500L, ProductClickListener(this, 1)
            )
        )


        binding?.planFour?.let { FadeAnimator(it, 0.9f, 100L) }
        binding?.planFour?.let { AnimationUtils2.animate(it, 330) }
        val purchaseState = AppSession.purchaseState
        purchaseState.observe(this, LiveDataObserver(7, ProductClickListener(this,2) ))

    }
}
