/*
 * Shows a paywall with a looping background video, a weekly or annual plan choice and links to the
 * legal pages. onScreenCreated wires the click handlers and builds the player on a bundled raw
 * video. It also fills the price labels from AppSession, with fixed fallbacks when both prices are
 * blank, and shows the close button after three seconds. The player's position and play state are
 * saved and restored by onPause/onResume on API 23 and below, and by onStart/onStop above it.
 * onDestroy releases the player.
 */
package com.example.aifaceswap.premiumscreens

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View

import androidx.activity.enableEdgeToEdge
import androidx.core.net.toUri

import com.example.aifaceswap.BuildConfig
import com.example.aifaceswap.R
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.SimpleExoPlayer
import com.google.android.exoplayer2.util.Util

import utils.Analytics
import utils.AppSession

import base.BaseBindingActivity

import databinding.ActivityFirstPremiumScreenBinding

class FirstPremiumScreen :
    BaseBindingActivity<ActivityFirstPremiumScreenBinding>(ActivityFirstPremiumScreenBinding::inflate) {

    /**
     * Created in onScreenCreated and released in onDestroy; the lifecycle callbacks in between
     * only change its position and play state.
     */
    var player: SimpleExoPlayer? = null
    /**
     * Position saved when the screen stops or pauses. It starts at 0, so the first restore seeks
     * to the beginning of the video.
     */
    private var playbackPosition: Long = 0
    /**
     * Starts true, so the first onStart (API 24+) or onResume (API 23 and below) begins playback
     * without any user action.
     */
    private var playWhenReady: Boolean = true
    /**
     * Starts as "annual" and is switched only by the two plan buttons.
     */
    var selectedPlan: String = "annual"
    override fun onScreenInit() {
    }

    override fun onScreenCreated(savedInstanceState: Bundle?) {
        enableEdgeToEdge()
        binding?.closeBtn?.setOnClickListener {
            finish()
        }
        binding?.weeklyPlanBtn?.setOnClickListener {
            selectedPlan = "weekly"
        }
        binding?.annualPlanBtn?.setOnClickListener {
            selectedPlan = "annual"
        }
        binding?.continueBtn?.setOnClickListener {
            AppSession.scheduleDelayedActionAfterScreenLoads(this)
        }
        binding?.privacyPolicyTxt?.setOnClickListener {
            AppSession.openPrivacyPolicy(this)
        }
        binding?.termsConditionsTxt?.setOnClickListener {
            AppSession.openTermsOfUse(this)
        }
        player = SimpleExoPlayer.Builder(this).build()
        binding?.playerView?.player = player
        // Builds an android.resource URI from the package name and the integer id of
        // R.raw.premium, so the video is read from the APK's resources.
        val uri = "android.resource://$packageName/" + R.raw.premium
        val mediaItem = MediaItem.fromUri(uri.toUri())
        player?.setMediaItems(listOf(mediaItem))
        // Loops the single media item forever.
        player?.repeatMode = Player.REPEAT_MODE_ALL
        // Only prepares the player; playback begins once playWhenReady is applied in onStart or
        // onResume.
        player?.prepare()

        // Only non-premium builds observe. Any value the LiveData delivers closes the screen,
        // whatever that value is.
        if (BuildConfig.isPremium.not()) {
            AppSession.isPremiumLiveData.observe(this) {
                finish()
            }
        }

        AppSession.loadPrices(this)
        // The fallbacks apply only when both prices are blank. If only one is blank, that label
        // shows an empty price.
        if (AppSession.weeklyPrice.isBlank() && AppSession.yearlyPrice.isBlank()) {
            val defaultWeeklyPrice = "$5.05"
            val defaultAnnualPrice = "$14.94"

            AppSession.weeklyPrice = defaultWeeklyPrice
            AppSession.yearlyPrice = defaultAnnualPrice
        }

        try {
            binding?.apply {
                weeklyPriceTxt.text = AppSession.weeklyPrice + getString(R.string.week)
                annualPriceTxt.text = AppSession.yearlyPrice + getString(R.string.year)
                // The this_is string takes the weekly price as its first argument and the yearly
                // price as its second.
                priceDescriptionTxt.text = getString(R.string.this_is, AppSession.weeklyPrice, AppSession.yearlyPrice)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // Reveals the close button 3000 ms after the screen is created.
        Handler(Looper.getMainLooper()).postDelayed({
            binding?.closeBtn?.visibility = View.VISIBLE
        }, 3000)
        Analytics.logEvent(this, "first_premium_opened")
    }

    override fun onPause() {
        super.onPause()
        // Pause and resume handle the player only up to API 23. Above that, onStart and onStop do
        // it, so exactly one pair of callbacks acts on a given device.
        if (Util.SDK_INT <= 23) { // Keep in sync with the condition in onStop().
            // If the player is null, the position falls back to 0 and the play state to false.
            playbackPosition = player?.currentPosition ?: 0
            playWhenReady = player?.playWhenReady ?: false
            player?.playWhenReady = false
        }
    }

    override fun onResume() {
        super.onResume()
        if (Util.SDK_INT <= 23) { // Keep in sync with the condition in onStart().
            player?.let {
                // Seeks within the current item, which is the only one, to the saved position.
                it.seekTo(it.currentMediaItemIndex, playbackPosition)
            }
            player?.playWhenReady = playWhenReady
        }
    }

    override fun onStart() {
        super.onStart()
        if (Util.SDK_INT > 23) {
            player?.let {
                it.seekTo(it.currentMediaItemIndex, playbackPosition)
            }
            player?.playWhenReady = playWhenReady
        }

    }

    override fun onStop() {
        super.onStop()
        if (Util.SDK_INT > 23) {
            playbackPosition = player?.currentPosition ?: 0
            playWhenReady = player?.playWhenReady ?: false
            player?.playWhenReady = false
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Frees the player's resources. The reference is kept but must not be used after this.
        player?.let {
            it.release()
        }
    }
}
