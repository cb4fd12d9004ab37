/*
 * Offers the same weekly and annual subscription choice without video. onCreate wires the plan
 * rows to selectedPlan, starts the chosen purchase through BillingHelper, fills the prices from
 * AppPreferences and subscribes to EnhancerLiveState. The SKU callbacks cache prices and
 * SkuDetails, and the purchase callbacks set the premium flag, but neither refreshes the screen.
 */
package com.obvovex.face.swap.billing

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import androidx.lifecycle.Observer
import com.android.billingclient.api.SkuDetails
import com.obvovex.face.swap.R
import app.billing.BillingManager
import app.billing.EnhancerLiveState
import app.billing.PurchaseResult
import app.measurement.AppPreferences
import databinding.SecondPremiumBinding
import app.billing.BillingHelper
import app.activity.LocalizedActivity

/**
 * Same plan picker as PremiumScreen but without the video; it also registers itself with
 * BillingHelper for billing callbacks.
 */
class SecondPremiumScreen : LocalizedActivity(), BillingManager {

    val binding by lazy { SecondPremiumBinding.inflate(layoutInflater) }

    companion object {
        @JvmField
        val ZERO = 0
    }


    private var billingManager: BillingHelper? = null
    private var primarySkuDetails: SkuDetails? = null
    private var secondarySkuDetails: SkuDetails? = null
    /**
     * Starts as annual; the continue button buys weekly only when this equals weekly, so any other
     * value falls back to the yearly plan.
     */
    private var selectedPlan = "annual"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)


        billingManager = BillingHelper(this, this)


        binding.justText.setOnClickListener {
            finish()
        }
        // Each row shows its own check mark and hides the other's, so the visible mark follows
        // selectedPlan.
        binding.weeklyLayout.setOnClickListener {
            binding.check1.visibility = View.VISIBLE
            binding.check.visibility = View.GONE
            selectedPlan = "weekly"
        }
        binding.annualLayout.setOnClickListener {
            binding.check.visibility = View.VISIBLE
            binding.check1.visibility = View.GONE
            selectedPlan = "annual"
        }
        binding.nextBtn1.setOnClickListener {
            if (selectedPlan == "weekly") {
                billingManager?.buyWeekly(this)
            } else {
                billingManager?.buyYearly(this)
            }
        }
        binding.termsTxt.setOnClickListener {
            val url = "https://galberio-legal.example/terms.html"
            val i = Intent(Intent.ACTION_VIEW)
            i.data = Uri.parse(url)
            startActivity(i)
        }
        binding.privacyTxt.setOnClickListener {
            val url = "https://galberio-legal.example/privacy.html"
            val i = Intent(Intent.ACTION_VIEW)
            i.data = Uri.parse(url)
            startActivity(i)
        }



        // Any exception while reading or formatting the stored prices is only logged, leaving the
        // layout's default texts in place.
        try {
            binding.offerText.text = "${AppPreferences.instance?.getWeekPrice()}"+ getString(R.string.per_week)
            val annual = AppPreferences.instance?.getAnnualPrice()
            binding.yearlyPrice.text = "$annual"+getString(R.string.year)
            // terms_details_text takes the weekly price and then the annual price as its two
            // format arguments.
            binding.termsText.text =getString(R.string.terms_details_text,  AppPreferences.instance?.getWeekPrice(),
                AppPreferences.instance?.getAnnualPrice())
        } catch (e: Exception) {
            e.printStackTrace()
        }


        // Here the continue button appears after 2500 ms, half a second sooner than in
        // PremiumScreen.
        Handler(Looper.getMainLooper()).postDelayed({
            binding.nextBtn1.visibility = View.VISIBLE
        }, 2500L)



        // A successful purchase closes the screen; any other result shows the loading indicator
        // in place of the continue label.
        EnhancerLiveState.state.observe(this, Observer {
            if (it == PurchaseResult.PURCHASED_SUCCESSFULLY) {
                binding.continueIv.visibility = View.VISIBLE
                binding.loadingIv.visibility = View.GONE
                finish()
            } else {
                binding.continueIv.visibility = View.GONE
                binding.loadingIv.visibility = View.VISIBLE
            }
        })
    }

    /**
     * The annual price comes through the secondary SKU and the weekly price through the primary;
     * the values saved here are read by the next onCreate of either premium screen.
     */
    override fun onSecondarySkuDetails(skuDetails: SkuDetails) {
        AppPreferences.instance?.setAnnualPrice(skuDetails.price)
        this.secondarySkuDetails = skuDetails
    }

    override fun onPrimarySkuDetails(skuDetails: SkuDetails) {
        AppPreferences.instance?.setWeekPrice(skuDetails.price)
        this.primarySkuDetails = skuDetails
    }

    override fun onPurchaseCleared() {
        AppPreferences.setPremium(false)
    }

    /**
     * Sets only the persisted premium flag; closing the screen is handled by the EnhancerLiveState
     * observer.
     */
    override fun onPurchased() {
        AppPreferences.setPremium(true)
    }

}
