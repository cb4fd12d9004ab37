/*
 * A screen that animates a percentage bar toward 100 while it shows the chosen template's preview
 * image. It shares state with other screens through SwapData: setupScreen clears the watermarked
 * bitmap and share URI, and saveSharedImage fills them again from a finished result. progress and
 * loadingJob hold the animation's position and its coroutine, so a restart first cancels the old
 * loop. The back button opens a dialog that cannot be cancelled. onResume checks
 * SwapData.shouldFinish so another screen can close this one.
 */
package com.example.aifaceswap.activities

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.drawable.ColorDrawable
import android.net.ConnectivityManager
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.appcompat.app.AlertDialog
import androidx.core.content.FileProvider
import androidx.lifecycle.lifecycleScope

import base.BaseBindingActivity

import com.bumptech.glide.b_2
import com.example.aifaceswap.R
import com.google.android.material.card.MaterialCardView

import common.ImageUtils
import common.SwapData

import databinding.ActivityTemplateProcessingBinding

import helpers.Analytics
import helpers.AppSession
import helpers.NativeAdLoader

import java.io.File
import java.io.FileOutputStream

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import payment.PaymentHelper

class TemplateProcessingScreen :
    BaseBindingActivity<ActivityTemplateProcessingBinding>(ActivityTemplateProcessingBinding::inflate) {
    /**
     * Last percentage written by animateProgress; setupScreen resets it to INITIAL_VALUE and uses
     * it as the animation's start value.
     */
    var progress = 0
    /**
     * Handle to the running animation, cancelled before a new one starts so that only one loop
     * writes to the progress views.
     */
    private var loadingJob: Job? = null

    /**
     * Only the watermarking runs on the Default dispatcher; the file write runs on the caller's
     * dispatcher, and the millisecond timestamp in the name keeps each save in a separate cache
     * file.
     */
    suspend fun saveSharedImage(
        resultBitmap: Bitmap,
        context: TemplateProcessingScreen
    ) {
        // The !! throws if no original bitmap has been stored in SwapData yet.
        val originalBitmap = SwapData.originalBitmap!!
        SwapData.watermarkedBitmap =
            withContext(Dispatchers.Default) {
                ImageUtils.addWatermark(resultBitmap, originalBitmap, 20)
            }
        val filename = "shared_watermark_image_" + System.currentTimeMillis() + ".png"
        val file = File(context.cacheDir, filename)
        val fos = FileOutputStream(file)
        // If watermarkedBitmap is null, compress is skipped, the file stays empty, and its URI is
        // still published below.
        SwapData.watermarkedBitmap?.compress(Bitmap.CompressFormat.PNG, 100, fos)
        fos.flush()
        fos.close()
        // The authority must match a FileProvider declared in the manifest, or getUriForFile
        // throws IllegalArgumentException.
        SwapData.shareUri =
            FileProvider.getUriForFile(context, context.packageName + ".provider", file)
    }

    /**
     * Counts from start to end inclusive with a 90 ms delay per step, so 0 to 100 is 101 steps,
     * about 9.1 seconds; cancelling the job stops the loop at its next delay. For example, i = 60
     * shows the second status string and i = 75 the third.
     */
    suspend fun animateProgress(context: TemplateProcessingScreen, start: Int, end: Int) {
        for (i in start..end) {
            delay(90)
            context.progress = i
            val b = context.binding
            b?.progressBar?.setProgress(i)
            b?.percentText?.text = "$i%"
            b?.statusText?.text =
                when (i) {
                    in 0..49 -> {
                        context.getString(2131886384)
                    }

                    in 50..74 -> {
                        context.getString(2131886385)
                    }

                    in 75..100 -> {
                        context.getString(2131886386)
                    }

                    else -> {
                        context.getString(2131886388)
                    }
                }
        }
    }

    /**
     * The dialog variable is assigned before show(), so every click listener that dismisses it
     * sees the created dialog.
     */
    override fun showLoadingDialog() {
        var dialog: AlertDialog? = null
        try {
            val builder = AlertDialog.Builder(this)
            val inflater = LayoutInflater.from(this)
            val dialogView = inflater.inflate(R.layout.dialog_proccessing, null)
            // A view inflated with a null root has no parent, so this removal is normally skipped.
            if (dialogView?.parent != null) {
                (dialogView.parent as ViewGroup).removeAllViews()
            }
            val tryAgainBtn = dialogView?.findViewById<MaterialCardView>(R.id.btnTryAgain)
            val backToHomeBtn = dialogView?.findViewById<MaterialCardView>(R.id.btnBackToHome)
            val adContainer = dialogView?.findViewById<MaterialCardView>(R.id.adContainer)
            tryAgainBtn?.setOnClickListener {
                dialog?.dismiss()
            }
            backToHomeBtn?.setOnClickListener {
                val backToHome =
                    Intent(
                        this@TemplateProcessingScreen,
                        PreviewScreen::class.java
                    )
                // CLEAR_TOP followed by finishAffinity closes this task's activities, so going
                // back from the preview does not return here.
                backToHome.flags =
                    Intent.FLAG_ACTIVITY_CLEAR_TOP
                startActivity(backToHome)
                finishAffinity()
                dialog?.dismiss()
            }
            adContainer?.setOnClickListener {
                dialog?.dismiss()
            }
            builder.setView(dialogView)
            dialog = builder.create()
            // With cancel and outside touches disabled, the dialog closes only through its three
            // clickable views.
            dialog.setCancelable(false)
            dialog.setCanceledOnTouchOutside(false)
            if (dialog.window != null) {
                // A transparent window background lets the layout's own card shape show instead of
                // the default dialog frame.
                dialog.window?.setBackgroundDrawable(ColorDrawable(android.graphics.Color.TRANSPARENT))
            }
            dialog.show()
        } catch (e: Exception) {
        }
    }

    override fun setupScreen(savedInstanceState: Bundle?) {
        lifecycleScope.launch(Dispatchers.IO) {
            SwapData.watermarkedBitmap = null
        }
        // lifecycleScope runs on Dispatchers.Main.immediate, so this reset runs before the
        // animation below reads progress, and the animation starts at 0.
        lifecycleScope.launch {
            progress = INITIAL_VALUE
        }
        loadingJob?.cancel()
        loadingJob = lifecycleScope.launch {
            animateProgress(this@TemplateProcessingScreen, progress, 100)
        }
        lifecycleScope.launch(Dispatchers.IO) {
            SwapData.shareUri = null
        }
        val fullUrl = "https://media-bucket.example" + SwapData.templatePath
        val imageView = binding?.previewImage
        if (imageView != null) {
            val context = binding?.root?.context
            if (context != null) {
                b_2.b(context)
                    .b(context)
                    .m(fullUrl)
                    .j()
                    .e()
                    .F(O1.b_2().apply { e = D7.d_2(300, 8) })
                    .C(imageView)
            }
        }
        // Uses one unit each time the screen is set up and never goes below zero; for example, 3
        // becomes 2, and 0 stays 0.
        val count = Analytics.getRemainingCount()
        if (count > 0) {
            Analytics.setRemainingCount(count - 1)
        }
        // The back button opens the processing dialog rather than leaving the screen.
        binding?.backButton?.setOnClickListener {
            showLoadingDialog()
        }
        // The constant first operand keeps the native ad branch from running
        if (1 == 0 && !AppSession.isPremium && Analytics.nativeAdEnabled) {
            val connectivityManager =
                getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
            val activeNetworkInfo = connectivityManager.activeNetworkInfo
            if (activeNetworkInfo != null && activeNetworkInfo.isConnectedOrConnecting) {
                NativeAdLoader.load(
                    this@TemplateProcessingScreen,
                    binding?.nativeAdLayout!!.nativeAdShimmerView,
                    binding?.nativeAdLayout!!.nativeAdView
                )
                return
            }
        }
        // Reached whenever the native ad branch has not returned early.
        val adContainer = binding?.adContainer
        if (adContainer != null) {
            PaymentHelper.hideView(adContainer)
        }
    }

    override fun onPause() {
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        // Same constant condition as the native ad check above
        if (1 == 0 && !AppSession.isPremium) {
            binding?.badge?.visibility = View.INVISIBLE
        } else {
            binding?.badge?.visibility = View.VISIBLE
        }
        // The flag is reset after finish() so that a later instance of this screen is not closed
        // as well.
        if (SwapData.shouldFinish) {
            finish()
            SwapData.shouldFinish = false
        }
    }

    companion object {
        /**
         * Starting percentage for the progress animation.
         */
        const val INITIAL_VALUE = 0
    }
}
