/*
 * Runs the background-removal upload. On a fresh start, onCreate copies the content URI from the
 * "img" extra into cacheDir/temp.png and wraps it as a multipart "file" part. It passes that part
 * to BackgroundRemovalViewModel.uploadImage, whose uploadResult is observed by
 * ProcessingResultObserver. A coroutine is also launched in lifecycleScope, and runProgress
 * animates the bar at one percent per 90 ms. When a result bitmap arrives through the
 * BitmapConsumer callbacks, proceedNext works on the IO dispatcher and then switches to the main
 * thread. The quota drops once per fresh start, and a back press opens a confirmation dialog
 * instead of closing the screen.
 */
package com.obvovex.face.swap.activities.pelmera

import ads.NativeAdHelper
import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.lifecycle.lifecycleScope
import app.activity.AppActions
import app.activity.LocalizedActivity
import app.pelmera.ui.PelmeRaScreenFactory
import app.pelmera.ui.DismissDialogClickListener
import app.pelmera.ui.ProcessingCoroutine
import app.pelmera.ui.ProcessingResultObserver
import app.filter.DialogDismissClickListener
import app.listeners.ClickDispatcher
import app.measurement.AppPreferences
import com.google.android.material.card.MaterialCardView
import com.obvovex.face.swap.R
import com.obvovex.face.swap.apibgremoval.BackgroundRemovalViewModel
import databinding.BgRemovalScreenBinding
import androidx.appcompat.app.AlertDialog
import android.graphics.Bitmap
import android.util.Log
import app.activity.BitmapConsumer
import app.activity.FaceImageProcessor
import app.pelmera.ui.PelmeRaLaunchCoroutine
import app.pelmera.ui.SavePelmeRaImageCoroutine
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody

/**
 * Background-Removal upload-and-processing screen.
 *
 * Flow:
 *   1. Load source image preview.
 *   2. Convert URI → temp file → multipart upload via [BackgroundRemovalViewModel.uploadImage].
 *   3. Run simulated progress coroutine (90 ms per % step).
 *   4. Back press → show exit dialog.
 */
class GeneratePelmeRa : LocalizedActivity(), BitmapConsumer {

    companion object {
        const val DEFAULT_FLAG = 0
    }

    // ── view binding ──────────────────────────────────────────────────────────
    val bindingLazy by lazy(PelmeRaScreenFactory(this, 0))

    /**
     * The cast runs on every access; the lazy value itself is created only once.
     */
    val binding: BgRemovalScreenBinding get() = bindingLazy as BgRemovalScreenBinding

    // ── state ─────────────────────────────────────────────────────────────────
    var imagePath: String? = null
    /**
     * SYNCHRONIZED makes the factory run at most once even if value is read from several threads;
     * each use casts the result to BackgroundRemovalViewModel.
     */
    val viewModelLazy = lazy(LazyThreadSafetyMode.SYNCHRONIZED, PelmeRaScreenFactory(this, 1))

    // ── progress coroutine ────────────────────────────────────────────────────
    var uploadJob: Job? = null
    /**
     * JvmName renames only the generated setter to setProgressValue; the getter keeps its default
     * JVM name.
     */
    @set:JvmName("setProgressValue")
    var progress = 0

    // ──────────────────────────────────────────────────────────────────────────
    // lifecycle
    // ──────────────────────────────────────────────────────────────────────────

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)

        // The "img" extra is required: it is dereferenced with !! just below, so a missing extra
        // throws NullPointerException.
        imagePath = intent.getStringExtra("img")

        // Show picked image in loader
        AppActions.loadImageWithProgress(this, imagePath!!, binding.imageLoader, binding.imageView)

        // Observe upload result
        (viewModelLazy.value as BackgroundRemovalViewModel).uploadResult.observe(this, ProcessingResultObserver(this, 0))

        // Prepare multipart body from URI; a screen recreated (e.g. rotated) keeps the running upload.
        if (savedInstanceState == null) {
            // Uri.parse accepts any string; an unresolvable URI only surfaces when openInputStream
            // is called.
            val uri = Uri.parse(imagePath!!)
            // The fixed name means each upload overwrites the temp file from the previous one.
            val file = File(cacheDir, "temp.png")
            // If the URI cannot be opened no temp file is left, so the upload fails and the error
            // dialog shows.
            try {
                // Both nested use blocks close their streams even when copyTo throws partway.
                contentResolver.openInputStream(uri)?.use { input ->
                    FileOutputStream(file).use { output ->
                        input.copyTo(output)
                    }
                }
            } catch (e: IOException) {
                // Deleting a partly written file keeps a truncated image from being sent.
                file.delete()
            }
            // This OkHttp body reads the file when the request is written, so temp.png must still
            // exist when the view model actually uploads.
            val body = RequestBody.create("image/png".toMediaTypeOrNull(), file)
            // The server receives form field "file" with filename "temp.png", taken from
            // file.name.
            val part = MultipartBody.Part.createFormData("file", file.name, body)
            (viewModelLazy.value as BackgroundRemovalViewModel).uploadImage(part)
        }

        // Cancelling first keeps at most one progress job per activity instance; on a new instance
        // uploadJob is still null and the call does nothing.
        uploadJob?.cancel()
        // Launched on every onCreate, including recreations; lifecycleScope cancels it when this
        // activity is destroyed.
        uploadJob = lifecycleScope.launch(block = ProcessingCoroutine(this, null))

        // Cancel button
        binding.btnCancel.setOnClickListener(ClickDispatcher(7, this))

        // Decrement quota
        sharedState!!
        // The quota is decremented when processing starts (not again when the screen is recreated),
        // before the upload result is known; at 0 it stays 0 and never goes negative.
        val quota = AppPreferences.getQuota()
        // For example, a stored quota of 3 becomes 2 on a fresh start, while a recreated screen
        // (savedInstanceState present) leaves it at 3.
        if (quota > 0 && sharedState != null && savedInstanceState == null) {
            AppPreferences.setQuota(quota - 1)
        }

        // Native ad (free users only)
        if (sharedState != null && AppPreferences.isPremium()) {
            // Premium users lose the whole native ad block, shimmer included.
            binding.nativeAdLayout.root.setVisibility(View.GONE)
        } else {
            // The shimmer layout and the ad view are passed together, with no result callback.
            ads.NativeAdHelper.loadNativeAd(
                this,
                binding.nativeAdLayout.shimmerLayout,
                binding.nativeAdLayout.nativeAdView,
                getString(R.string.native_ad_unit)
            )
        }

        AppActions.logAnalyticsEvent(this, "processing_bg_removal", "processing_bg_removal_launched")
    }

    // ──────────────────────────────────────────────────────────────────────────
    // back-press
    // ──────────────────────────────────────────────────────────────────────────

    @Deprecated("Deprecated in Java")
    override fun onBackPressed() {
        // super.onBackPressed is not called, so the activity stays open until one of the dialog's
        // button handlers acts.
        showLoadingDialog()
    }

    // ──────────────────────────────────────────────────────────────────────────
    // progress helper
    // ──────────────────────────────────────────────────────────────────────────

    suspend fun runProgress(from: Int, to: Int) {
        // The range is inclusive: runProgress(0, 100) takes 101 steps, about 9.1 seconds, and from
        // > to runs nothing. Because delay is cancellable, cancelling the calling job stops the
        // loop between steps.
        for (p in from..to) {
            delay(90L)
            // progress always holds the last value shown on screen.
            progress = p
            with(binding) {
                // Visibility is reapplied on every step, so the three views appear with the first
                // update.
                progressBar.visibility = View.VISIBLE
                progressText.visibility = View.VISIBLE
                statusText.visibility = View.VISIBLE

                progressBar.progress = p
                progressText.text = "$p%"
                // For example, p = 39 shows analysing_your_image, p = 40 shows extracting_subject
                // and p = 75 shows removing_background; values outside 0..100 show error_title.
                statusText.text = when {
                    p in 0..39   -> getString(R.string.analysing_your_image)
                    p in 40..74  -> getString(R.string.extracting_subject)
                    p in 75..100 -> getString(R.string.removing_background)
                    else         -> getString(R.string.error_title)
                }
            }
        }
    }

    // ──────────────────────────────────────────────────────────────────────────
    // result download (AppActions.runStartupTasks(url, this) from ProcessPelmeRaCoroutine)
    // ──────────────────────────────────────────────────────────────────────────

    override fun onUrlLoaded(url: String) {
        // Only logged; the download continues through onBitmapLoaded or onFailure.
        Log.e("inferImage", "Downloading $url")
    }

    override fun onBitmapLoaded(bitmap: Bitmap) {
        // The save work runs on Dispatchers.IO in lifecycleScope, so it is cancelled if the
        // activity is destroyed first.
        lifecycleScope.launch(Dispatchers.IO) { proceedNext(bitmap) }
    }

    override fun onFailure(error: Exception) {
        // Only logged; the progress views and dialog are left as they are.
        Log.e("inferImage", "Error downloading image: " + error.message)
    }

    /**
     * Keeps the cut-out as saved and as watermarked copy (the saved screen shows the watermarked
     * one to free users), then finishes the progress and opens the saved screen.
     */
    suspend fun proceedNext(bitmap: Bitmap) {
        // Called on the IO dispatcher from onBitmapLoaded; the watermarked copy's URI replaces
        // FaceImageProcessor.outputUri, which PelmeRaSavedScreen loads for users without premium
        // or reward access.
        SavePelmeRaImageCoroutine(bitmap, this)
        FaceImageProcessor.outputUri = AppActions.saveWatermarkedImage(this, bitmap)
        // Switches to the main thread for the final step; proceedNext returns only after that
        // block completes.
        withContext(Dispatchers.Main) { PelmeRaLaunchCoroutine(this@GeneratePelmeRa) }
    }

    // ──────────────────────────────────────────────────────────────────────────
    // exit dialog
    // ──────────────────────────────────────────────────────────────────────────

    fun showLoadingDialog() {
        // The holder lets the button listeners, created before the dialog exists, reach the dialog
        // assigned to element later.
        val dialogRef = Ref.ObjectRef<Dialog?>()
        try {
            val builder = AlertDialog.Builder(this)
            val inflater = LayoutInflater.from(this)
            val view = inflater.inflate(R.layout.dialog_layout, null)
            if (view?.parent != null) {
                (view.parent as ViewGroup).removeAllViews()
            }

            // btnNo keeps processing and btnYes stops it, matching the listeners attached below.
            val btnKeep  = view?.findViewById<MaterialCardView>(R.id.btnNo)
            val btnStop  = view?.findViewById<MaterialCardView>(R.id.btnYes)

            // At this point dialogRef.element is still null, so the listeners must read the holder
            // when clicked, not now.
            btnStop?.setOnClickListener(DismissDialogClickListener(dialogRef, this))
            btnKeep?.setOnClickListener(DialogDismissClickListener(4, dialogRef))

            builder.setView(view)
            dialogRef.element = builder.create()
            // Back press and outside touches cannot dismiss it; only the two buttons can.
            dialogRef.element!!.setCancelable(false)
            dialogRef.element!!.setCanceledOnTouchOutside(false)
            if (dialogRef.element!!.window != null) {
                // A transparent window background lets the layout's own card shape show without
                // the default dialog frame.
                dialogRef.element!!.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            }
            dialogRef.element!!.show()
        } catch (e: Exception) {
            // Any failure while building or showing the dialog becomes a short toast with the
            // exception text, and no dialog appears.
            Toast.makeText(this, e.toString(), Toast.LENGTH_SHORT).show()
        }
    }
}
