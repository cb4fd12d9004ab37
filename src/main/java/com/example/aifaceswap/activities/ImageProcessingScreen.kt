/*
 * Runs the processing screen: setupViews hides the ad container, starts the animations, launches
 * updateProgress in lifecycleScope and adds one to the process count kept by Analytics.
 * updateProgress moves the bar from 0 to 100 in 200 ms steps and picks one of four status strings
 * by range. Its Job is kept in progressJob so onDestroy can cancel it. onResume closes the screen
 * once SessionTracker.finishProcessingScreen is set (ImageResultScreen raises it) and then clears
 * the flag. saveWatermarkedBitmap combines the given bitmap with SessionTracker.resultBitmap,
 * writes a PNG to the cache directory and stores a FileProvider URI back in SessionTracker.
 */
package com.example.aifaceswap.activities

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.net.ConnectivityManager
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.core.content.FileProvider
import androidx.lifecycle.lifecycleScope
import animation.FadeAnimator
import base.BaseBindingActivity
import com.example.aifaceswap.R
import com.google.android.material.card.MaterialCardView
import databinding.ProcessingScreenBinding
import helpers.PaymentHelper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import session.SessionTracker
import session.WatermarkUtils
import ui.DebouncedClickListener
import utils.Analytics
import utils.AppSession
import java.io.File
import java.io.FileOutputStream

/**
 * Screen shown while face-swap processing is running.
 *
 * Shows the progress and status messages and saves a watermarked copy of the result.
 */
class ImageProcessingScreen :
    BaseBindingActivity<ProcessingScreenBinding>(ProcessingScreenBinding::inflate) {

    val handler = Handler(Looper.getMainLooper())
    var isRunnablePosted: Boolean = false
    var progressJob: Job? = null
    val handlerRunnable = Runnable { }
    var currentProgress = 0

    override fun setupViews(savedInstanceState: Bundle?) {
        // isOnline can only become true inside the branch below, and that condition starts with
        // false, so the ad container is hidden on every call.
        var isOnline = false
        if (false && !AppSession.isPremium && Analytics.showAds) {
            val connectivityManager =
                getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
            val activeNetworkInfo = connectivityManager.activeNetworkInfo
            isOnline = activeNetworkInfo != null && activeNetworkInfo.isConnectedOrConnecting
        }
        if (!isOnline) {
            binding?.adContainer?.let { PaymentHelper.hideView(it) }
        }

        lifecycleScope.launch(Dispatchers.IO) {
        }

        lifecycleScope.launch {
            if (SessionTracker.isPreview) return@launch
            delay(2500)
        }

        binding?.apply {
            // Enable marquee on title and text
            textTitle.isSelected = true
            textSubtitle.isSelected = true
            // Start Lottie animation
            lottieView.playAnimation()

            // Button click animation
            FadeAnimator(backBtn, 0.8f, 200L)
            // Set initial progress and counter

            progressBar.progress = 0
            // The counter starts at 0/4, the same count as the four status steps chosen in
            // updateProgress.
            progressCounter.text = "0/4"
            // Start progress updates
            progressJob?.cancel()
            // Any earlier job is cancelled before the new one is stored, so two loops never drive
            // the bar at once. The default dispatcher of lifecycleScope is the main thread, which
            // lets updateProgress touch views.
            progressJob = lifecycleScope.launch { updateProgress(0, 100) }

            loadingView.playAnimation()
        }
        binding?.apply {
            backBtn.setOnClickListener(DebouncedClickListener(500L) { handleBackPress() })
        }
        lifecycleScope.launch(Dispatchers.IO) { }
        // Each setupViews call adds exactly one to the stored process count.
        Analytics.setProcessCount(Analytics.getProcessCount() + 1)
    }

    companion object {
        const val INITIAL_VALUE = 0
    }

    /**
     * Builds and shows a dialog from cancel_dialog_layout. dialog is declared before the listeners
     * so their lambdas can dismiss the instance created later. Any exception while building or
     * showing is swallowed, and then no dialog appears.
     */
    override fun handleBackPress() {
        var dialog: AlertDialog? = null
        try {
            val builder = AlertDialog.Builder(this)
            val inflater = LayoutInflater.from(this)
            val dialogView: View? = inflater.inflate(R.layout.cancel_dialog_layout, null)
            if (dialogView?.parent != null) {
                (dialogView.parent as ViewGroup).removeAllViews()
            }
            val cancelBtn = dialogView?.findViewById<MaterialCardView>(R.id.btn_cancel)
            val purchaseBtn = dialogView?.findViewById<MaterialCardView>(R.id.btn_purchase_now)
            val continueBtn = dialogView?.findViewById<MaterialCardView>(R.id.btn_continue)

            cancelBtn?.setOnClickListener {
                dialog?.dismiss()
            }

            purchaseBtn?.setOnClickListener {
                dialog?.dismiss()
                startActivity(Intent(this, SubscriptionScreen::class.java).apply {
                    // Inside apply, intent resolves to this activity's own launching intent, not
                    // the new one, so its extras are copied onto the subscription intent.
                    intent.extras?.let { putExtras(it) } // Forward same extras
                })
            }

            // Cancel and continue both only dismiss the dialog; neither stops progressJob nor
            // finishes the screen.
            continueBtn?.setOnClickListener {
                dialog?.dismiss()
            }

            builder.setView(dialogView)
            dialog = builder.create()
            // Back presses and outside taps cannot close the dialog, so one of its three buttons
            // must be pressed.
            dialog.setCancelable(false)
            dialog.setCanceledOnTouchOutside(false)
            if (dialog.window != null) {
                // The transparent window background removes the default dialog frame behind the
                // inflated layout.
                dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            }
            dialog.show()
        } catch (_: Exception) {
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cancelling makes the loop stop at its next delay, so it no longer writes to views after
        // the activity is gone.
        progressJob?.cancel()
    }

    override fun onPause() {
        super.onPause()
        if (false && !AppSession.isPremium) {
            isRunnablePosted = false
            handler.removeCallbacks(handlerRunnable)
        }
    }

    override fun onResume() {
        super.onResume()
        if (false && !AppSession.isPremium) {
            binding?.loadingView?.visibility = View.INVISIBLE
        } else {
            binding?.adContainer?.let { PaymentHelper.hideView(it) }
            binding?.loadingView?.visibility = View.VISIBLE
        }
        // Finishes this screen when the user comes back to it after the result screen has resumed.
        // The flag is then reset so a later processing screen stays open.
        if (SessionTracker.finishProcessingScreen) {
            this.finish()
            SessionTracker.finishProcessingScreen = false
        }

        if (false && !AppSession.isPremium && !isRunnablePosted) {
            isRunnablePosted = true
            handler.post(handlerRunnable)
        }
    }

    /**
     * Values 76 to 100 show step4, the last status step.
     */
    suspend fun updateProgress(start: Int, end: Int) {
        // With start 0 and end 100 the loop runs 101 times, about 20.2 s in total. For example, i
        // = 30 shows step2 and i = 76 is the first value to show step4. The else branch is reached
        // only for values outside 0..100.
        for (i in start..end) {
            // The delay comes before each write, so the first update appears after 200 ms.
            delay(200L)
            currentProgress = i
            binding?.progressBar?.progress = currentProgress
            binding?.statusText?.text = when (currentProgress) {
                in 0 until 25 -> getString(R.string.step1)
                in 25 until 50 -> getString(R.string.step2)
                in 50 until 76 -> getString(R.string.step3)
                in 76 until 101 -> getString(R.string.step4)
                else -> getString(R.string.step4)
            }
        }
    }

    /**
     * SessionTracker.resultBitmap must be set, otherwise the !! throws before anything is written.
     * The result of WatermarkUtils is kept in SessionTracker for other screens.
     */
    suspend fun saveWatermarkedBitmap(bitmap: Bitmap) {
            SessionTracker.watermarkedBitmap =
                WatermarkUtils.createWatermarkedBitmap(bitmap, SessionTracker.resultBitmap!!, 20)
            Log.e("BITMAP_TESS", "Watermark Bitmap: ${SessionTracker.watermarkedBitmap}")
            // The millisecond timestamp in the name gives each call its own cache file rather than
            // overwriting the last one.
            val file = File(cacheDir, "shared_watermark_image_${System.currentTimeMillis()}.png")
            // PNG is lossless, so the quality of 100 has no effect. use closes the stream even if
            // compress throws.
            FileOutputStream(file).use { stream ->
                SessionTracker.watermarkedBitmap?.compress(Bitmap.CompressFormat.PNG, 100, stream)
                stream.flush()
            }
            // The authority must match a FileProvider registered as packageName.provider that
            // covers cacheDir, otherwise getUriForFile throws IllegalArgumentException.
            SessionTracker.watermarkResultUri =
                FileProvider.getUriForFile(this@ImageProcessingScreen, "$packageName.provider", file)
            Log.e("BITMAP_TESS", "Watermark Bitmap Uri: ${SessionTracker.watermarkResultUri}")
    }
}
