/*
 * Shows the weekly and annual subscription choices over a looping video from a raw resource, and
 * starts the chosen purchase through BillingHelper. onCreate wires the plan rows to selectedPlan,
 * fills the price texts from AppPreferences and subscribes to EnhancerLiveState for the purchase
 * outcome. The price callbacks only write to AppPreferences and the SkuDetails fields, so the
 * texts show prices stored before onCreate ran. The player is built in onCreate, paused and
 * resumed in lifecycle callbacks chosen by API level, and released in onDestroy.
 */
package com.obvovex.face.swap.billing

import android.content.ContentResolver
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import androidx.activity.enableEdgeToEdge
import androidx.core.net.toUri
import androidx.lifecycle.Observer
import com.android.billingclient.api.SkuDetails
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.SimpleExoPlayer
import com.google.android.exoplayer2.util.Util
import com.obvovex.face.swap.R
import app.billing.BillingManager
import app.billing.EnhancerLiveState
import app.billing.PurchaseResult
import app.measurement.AppPreferences
import databinding.PremiumBinding
import app.billing.BillingHelper
import app.activity.LocalizedActivity

/**
 * Plan picker with a looping background video. It also receives billing callbacks, because it
 * passes itself to BillingHelper as the listener.
 */
class PremiumScreen : LocalizedActivity(), BillingManager {

    val binding by lazy { PremiumBinding.inflate(layoutInflater) }

    companion object {
        @JvmField
        val ZERO = 0
    }

    private var player: SimpleExoPlayer? = null
    /**
     * These two fields keep the player state across a pause or stop; playWhenReady starts true, so
     * the video plays as soon as it is first resumed or started.
     */
    private var playbackPosition = 0.toLong()
    private var playWhenReady = true
    /**
     * Either weekly or annual; any value other than weekly buys the yearly plan when the continue
     * button is tapped.
     */
    private var selectedPlan = "annual"

    private var billingManager: BillingHelper? = null
    private var primarySkuDetails: SkuDetails? = null
    private var secondarySkuDetails: SkuDetails? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        enableEdgeToEdge()


        billingManager = BillingHelper(this, this)

        binding.justText.setOnClickListener {
            finish()
        }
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

        player = SimpleExoPlayer.Builder(this).build()
        binding.playerView.player = player

        // Resolves to an android.resource URI that names R.raw.video by its numeric id within this
        // package.
        val videoUri = (ContentResolver.SCHEME_ANDROID_RESOURCE + "://" + packageName + "/" + R.raw.video).toUri()

        // Build the media item.
        val mediaItem = MediaItem.fromUri(videoUri)
        player?.setMediaItems(listOf(mediaItem))
        player?.repeatMode = Player.REPEAT_MODE_ALL
        // prepare only loads the media; playback begins when onStart or onResume sets
        // playWhenReady.
        player?.prepare()


        // Prices are read from AppPreferences, which the SKU callbacks below write; any exception
        // while reading or formatting is only logged and leaves the layout's default texts.
        try {
            binding.offerText.text = "${AppPreferences.instance?.getWeekPrice()}"+ getString(R.string.per_week)
            val annual = AppPreferences.instance?.getAnnualPrice()
            binding.yearlyPrice.text = "$annual"+getString(R.string.year)
            binding.termsText.text =getString(R.string.terms_details_text,  AppPreferences.instance?.getWeekPrice(),
                AppPreferences.instance?.getAnnualPrice())
        } catch (e: Exception) {
            e.printStackTrace()
        }

        // The continue button is revealed 3000 ms after creation.
        Handler(Looper.getMainLooper()).postDelayed({
            binding.nextBtn1.visibility = View.VISIBLE
        }, 3000L)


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
     * Secondary is the annual plan and primary the weekly one, as the setters they feed show; the
     * stored price is picked up by the next onCreate, not by the texts already shown.
     */
    override fun onSecondarySkuDetails(skuDetails: SkuDetails) {
        AppPreferences.instance?.setAnnualPrice(skuDetails.price)
        this.secondarySkuDetails = skuDetails
    }

    override fun onPrimarySkuDetails(skuDetails: SkuDetails) {
        AppPreferences.instance?.setWeekPrice(skuDetails.price)
        this.primarySkuDetails = skuDetails
    }

    /**
     * Both purchase callbacks only flip the premium flag in AppPreferences; closing the screen
     * after a purchase is left to the EnhancerLiveState observer.
     */
    override fun onPurchaseCleared() {
        AppPreferences.setPremium(false)
    }

    override fun onPurchased() {
        AppPreferences.setPremium(true)
    }


    //********************************************DESTROY PLAYER*******************************************//
    override fun onDestroy() {
        super.onDestroy()
        player?.release()
    }

    /**
     * On API 23 and below the activity is not visible once paused, so the player state is saved
     * and playback paused here; newer versions do this in onStop because a paused activity can
     * still be visible in multi-window mode.
     */
    override fun onPause() {
        super.onPause()
        if (Util.SDK_INT <= Build.VERSION_CODES.M) {
            playbackPosition = player?.currentPosition ?: 0L
            playWhenReady = player?.playWhenReady ?: false
            player?.pause()
        }

    }

    override fun onResume() {
        super.onResume()
        if (Util.SDK_INT <= Build.VERSION_CODES.M) {
            player?.seekTo(playbackPosition)
            player?.playWhenReady = playWhenReady
        }

    }

    override fun onStart() {
        super.onStart()
        if (Util.SDK_INT > Build.VERSION_CODES.M) {
            player?.seekTo(playbackPosition)
            player?.playWhenReady = playWhenReady
        }

    }

    /**
     * From API 24 the player keeps running while the activity is paused but visible, and pauses
     * only once it stops.
     */
    override fun onStop() {
        super.onStop()
        if (Util.SDK_INT > Build.VERSION_CODES.M) {
            playbackPosition = player?.currentPosition ?: 0L
            playWhenReady = player?.playWhenReady ?: false
            player?.pause()
        }

    }
}
