/*
 * Uploads the chosen image for enhancement while showing an animated progress screen. onCreate
 * registers an observer on viewModel.uploadResult and starts UploadCoroutine in lifecycleScope. On
 * a fresh start it copies the image URI into a cache file and passes it as a multipart part to
 * viewModel.uploadImage. Back presses open a confirmation dialog instead of leaving.
 * animateProgress steps the bar and the stage text from a coroutine.
 */
package com.obvovex.face.swap.activities.enhancer

import android.app.Dialog
import android.content.ContentResolver
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.lifecycle.lifecycleScope
import com.google.android.material.card.MaterialCardView
import com.obvovex.face.swap.R
import com.obvovex.face.swap.apifaceenhance.EnhancerViewModel
import ads.NativeAdHelper
import app.activity.AppActions
import app.activity.LocalizedActivity
import app.pelmera.ui.ProcessingResultObserver
import app.enhancer.ui.DialogDismissListener
import app.enhancer.ui.ProcessingLazyInit
import app.enhancer.ui.UploadCoroutine
import app.filter.DialogDismissClickListener
import app.listeners.ClickDispatcher
import app.measurement.AppPreferences
import androidx.appcompat.app.AlertDialog
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import databinding.GenerateImageBinding
import java.io.File
import java.io.IOException
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody

class GenerateImageEnhancer : LocalizedActivity() {
    /**
     * SYNCHRONIZED means the view model is created at most once, even if several threads read it
     * first.
     */
    private val viewModel: EnhancerViewModel by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        ProcessingLazyInit(this, 1)() as EnhancerViewModel
    }
    val binding: GenerateImageBinding by lazy { ProcessingLazyInit(this, 0)() as GenerateImageBinding }
    private var imageUri: String? = null
    var uploadJob: Job? = null
    /**
     * Activity already declares setProgress(int), so the property's setter gets a different JVM
     * name to avoid a signature clash.
     */
    @set:JvmName("setProgressValue")
    var progress = 0

    companion object{
        const val DEFAULT_INDEX = 0
    }

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.getRoot())


        imageUri = getIntent().getStringExtra("img")

        // Registered before uploadImage is called, so the result of this creation's upload is
        // observed.
        viewModel.uploadResult.observe(
            this, ProcessingResultObserver(this, 1)
        )


        AppActions.loadImageWithProgress(this@GenerateImageEnhancer,
            imageUri!!,
            binding.loadingBar, binding.imageView
        )

        uploadJob?.cancel()
        uploadJob = lifecycleScope.launch(block = UploadCoroutine(this@GenerateImageEnhancer, null))

        // A screen recreated (e.g. rotated) keeps the running upload.
        if (savedInstanceState == null) {
            // Always the same name in the cache directory, so each new upload overwrites the
            // previous copy.
            val file = File(cacheDir, "temp.png")

            // The copy runs synchronously on the main thread before the upload, so the file is
            // complete when the request body is built. If a content URI yields no stream, the file
            // is never written; an unreadable image leaves no temp file, so the upload fails and
            // the error dialog shows.
            try {
                copyUriToFile(
                    uriString = imageUri!!,
                    destinationFile = file
                )
            } catch (e: IOException) {
                file.delete()
            }


            // Convert image to MultipartBody.Part
            val requestFile = file.asRequestBody("image/*".toMediaTypeOrNull())
            val filePart = MultipartBody.Part.createFormData("file", file.name, requestFile)

            // Call the upload API
            viewModel.uploadImage(filePart)
        }

        binding.remadCancelDialog.setOnClickListener(ClickDispatcher(8, this))

        if (sharedState != null &&
            AppPreferences.isPremium()
        ) {
            binding.adsInclude.getRoot().setVisibility(View.GONE)
        } else {

            NativeAdHelper.loadNativeAd(
                this@GenerateImageEnhancer,
                binding.adsInclude.shimmerLayout,
                binding.adsInclude.nativeAdView,
                getString(R.string.native_ad_unit)
            )
        }
        AppActions.logAnalyticsEvent(
            this, "processing_enhancer_screen",
            "processing_enhancer_screen_launched"
        )

    }

    /**
     * contentResolver comes first and has a default, so callers pass the other arguments by name.
     */
    @Throws(IOException::class)
    private fun copyUriToFile(
        contentResolver: ContentResolver = this.contentResolver,
        uriString: String,
        destinationFile: File,
    ) {
        val uri = Uri.parse(uriString)
        if (uri.scheme == "content") {
            // Content URIs are read through the resolver, and the destination is truncated and
            // rewritten from that stream.
            contentResolver.openInputStream(uri)?.use { inputStream ->
                destinationFile.outputStream().use { outputStream ->
                    inputStream.copyTo(outputStream)
                }
            }
        } else {
            val sourceFile = uri.path?.let {
                File(it)
            }
            sourceFile?.copyTo(destinationFile, overwrite = true)
        }
    }

    /**
     * super is not called, so back never finishes the activity directly; the dialog's buttons
     * decide what happens.
     */
    override fun onBackPressed() {
        showProgressDialog()
    }

    fun showProgressDialog() {
        // Both listeners get this holder before the dialog exists, and they read element only when
        // clicked, after create has filled it.
        var dialog = Ref.ObjectRef<Dialog?>()
        try {
            val builder = AlertDialog.Builder(this)
            val inflater = LayoutInflater.from(this)
            var dialogView = inflater.inflate(R.layout.popup_exit_process, null)
            if (dialogView?.parent != null) {
                (dialogView.parent as ViewGroup).removeAllViews()
            }
            val btnExit: MaterialCardView? = dialogView?.findViewById(R.id.btnExit)
            val btnCancel: MaterialCardView? = dialogView?.findViewById(R.id.btnCancel)
            btnCancel?.setOnClickListener(DialogDismissListener(dialog, this))
            btnExit?.setOnClickListener(
                DialogDismissClickListener(7, dialog))


            builder.setView(dialogView)
            // The dialog is then made non-cancelable, so neither back nor a touch outside closes
            // it and only its two buttons can.
            dialog.element = builder.create()
            (dialog.element as AlertDialog).setCancelable(false)
            (dialog.element as AlertDialog).setCanceledOnTouchOutside(false)
            // A transparent window background leaves only the inflated layout visible.
            if ((dialog.element as AlertDialog).getWindow() != null) {
                (
                        dialog.element as AlertDialog).getWindow()
                    ?.setBackgroundDrawable(  ColorDrawable(Color.TRANSPARENT))
            }

            (dialog.element as AlertDialog).show()

        } catch (e: java.lang.Exception) {
            // Any failure while building or showing the dialog is reported as a toast of the
            // exception text.
            Toast.makeText(this@GenerateImageEnhancer, e.toString(), Toast.LENGTH_SHORT).show()
        }

    }

    /**
     * Each step waits 40 ms, so going from 0 to 100 takes 101 steps, about four seconds. delay
     * suspends and is cancellable, so the function must run in a coroutine and stops early when
     * that coroutine is cancelled. It touches views, so it belongs on the main thread.
     */
    suspend fun animateProgress(start: Int, end: Int) {
        for (i in start..end) {
            delay(40) // Adjust delay for faster or slower animation

            progress = i // Update the progress variable

            // Show the progress bar and percentage text
            binding.progressBar.setVisibility(View.VISIBLE)
            binding.textProgress.visibility = View.VISIBLE
            binding.textProcess.visibility = View.VISIBLE
            binding.progressBar.setProgress(i) // Set the progress
            binding.textProgress.setText("$i%")

            // Update the 'textProcess' text based on progress
            val text = when {
                // The stage text follows the value: 30 gives the uploading text, 50 the enhancing
                // text and 80 the finishing text; values outside 0 to 100 give the error text.
                i in 0..39 -> getString(R.string.enh_progress_uploading)
                i in 40..74 -> getString(R.string.enh_progress_enhancing)
                i in 75..100 -> getString(R.string.enh_progress_finishing)
                else -> getString(R.string.enh_progress_error)
            }

            binding.textProcess.text = text
        }
    }
}
