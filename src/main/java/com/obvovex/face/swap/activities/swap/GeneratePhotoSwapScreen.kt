package com.obvovex.face.swap.activities.swap

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.lifecycleScope
import app.activity.AppActions
import app.activity.LocalizedActivity
import app.di.KoinLocator
import app.filter.DialogDismissClickListener
import app.galberio.ui.DialogClickListener
import app.listeners.ClickDispatcher
import app.measurement.AppPreferences
import app.pelmera.ui.ProcessingResultObserver
import com.bumptech.glide.Glide
import com.google.android.material.card.MaterialCardView
import com.obvovex.face.swap.R
import com.obvovex.face.swap.apifaceswap.GalbeRioViewModel
import databinding.GeneratePhotoSwapBinding
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlin.jvm.internal.Ref

/**
 * Screen shown while face-swap processing is running.
 *
 * Sends the template and the user's photo through [GalbeRioViewModel], shows the progress and status
 * messages, and hands a successful result on to the saved screen (app/galberio/ui result steps).
 */
class GeneratePhotoSwapScreen : LocalizedActivity() {

    val binding: GeneratePhotoSwapBinding by lazy { GeneratePhotoSwapBinding.inflate(layoutInflater) }
    private val viewModel: GalbeRioViewModel by lazy { KoinLocator.viewModel(this, GalbeRioViewModel::class) }

    /**
     * Kept so the result steps or onDestroy can cancel the running progress loop.
     */
    var progressJob: Job? = null
    /**
     * Holds the last value drawn by runProgressCountdown (0 to 100), so a later run can continue
     * from where the bar stopped.
     */
    var currentProgress = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)

        // Both extras are set by AddImageForSwapScreen: the template's URL and the chosen photo.
        val templateUrl = intent.getStringExtra(EXTRA_TEMPLATE_URL)!!
        val imageUri = Uri.parse(intent.getStringExtra(EXTRA_IMAGE)!!)

        Glide.with(this).load(imageUri).into(binding.imageView)
        binding.backButton.setOnClickListener(ClickDispatcher(9, this))
        // A success opens GalbeRioSavedScreen through the result steps; a failure shows the error
        // dialog.
        viewModel.uploadResult.observe(this, ProcessingResultObserver(this, 2))

        binding.progressBar.progress = 0
        progressJob?.cancel()
        // The bar waits at 75 until the result is downloaded; swapNavigation then runs it to 100.
        progressJob = lifecycleScope.launch { runProgressCountdown(0, 75) }

        // A screen recreated (e.g. rotated) keeps the running request.
        if (savedInstanceState == null) lifecycleScope.launch {
            // The file is read on the IO dispatcher to keep the content resolver off the main
            // thread. A null read still sends the request, with an empty string.
            val userBase64Image = withContext(Dispatchers.IO) {
                AppActions.readUriAsBase64(this@GeneratePhotoSwapScreen, imageUri, contentResolver)
            } ?: ""
            viewModel.proceedGalbeRioAndEnhance(templateUrl, false, getString(R.string.galberio_auth_key), userBase64Image)
        }
        AppActions.logAnalyticsEvent(this, "processing_swap_screen", "processing_swap_screen_launched")
    }

    companion object {
        const val defaultCode = 0
        const val EXTRA_TEMPLATE_URL = "template_url"
        const val EXTRA_IMAGE = "img"

        /**
         * Forwards to the member, so code holding only a screen reference can run the countdown.
         */
        suspend fun runProgressCountdown(screen: GeneratePhotoSwapScreen, start: Int, end: Int) =
            screen.runProgressCountdown(start, end)
    }

    /**
     * Back never leaves directly: it asks first whether to stop the running swap.
     */
    @Deprecated("Deprecated in Java")
    override fun onBackPressed() {
        // super is not called, so the default finish never runs from Back.
        showLoadingDialog()
    }

    /**
     * If building or showing the dialog throws, the exception is swallowed: no dialog appears and
     * Back does nothing.
     */
    fun showLoadingDialog() {
        // Declared before the listeners so they can capture it. It is assigned before show(), so
        // it is non-null by the time a button can be tapped.
        val dialog = Ref.ObjectRef<AlertDialog?>()
        try {
            val builder = AlertDialog.Builder(this)
            val inflater = LayoutInflater.from(this)
            val dialogView: View? = inflater.inflate(R.layout.cancel_dialog_layout, null)
            // A freshly inflated view with a null root normally has no parent. This only matters
            // if the layout is ever attached elsewhere.
            if (dialogView?.parent != null) {
                (dialogView.parent as ViewGroup).removeAllViews()
            }
            // Each lookup may be null (safe calls below); a missing button simply gets no
            // listener.
            val cancelBtn = dialogView?.findViewById<MaterialCardView>(R.id.btn_cancel)
            val purchaseBtn = dialogView?.findViewById<MaterialCardView>(R.id.btn_purchase_now)
            val continueBtn = dialogView?.findViewById<MaterialCardView>(R.id.btn_continue)

            // Stopping dismisses the dialog and closes the screen, which cancels the request.
            cancelBtn?.setOnClickListener(DialogClickListener(dialog, this))

            // Buying only closes the dialog. The screen, the request and the progress loop keep
            // running behind the premium screen.
            purchaseBtn?.setOnClickListener {
                dialog.element?.dismiss()
                AppActions.openPremiumScreen(this, AppPreferences.getPremiumVariant())
            }

            // Continue just dismisses; processing goes on untouched.
            continueBtn?.setOnClickListener(DialogDismissClickListener(11, dialog))

            builder.setView(dialogView)
            dialog.element = builder.create()
            // Together with the next line, this makes the dialog close only through its three
            // buttons.
            dialog.element!!.setCancelable(false)
            dialog.element!!.setCanceledOnTouchOutside(false)
            // A transparent window background leaves only the inflated layout's own background
            // visible.
            dialog.element!!.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            dialog.element!!.show()
        } catch (_: Exception) {
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        progressJob?.cancel()
    }

    /**
     * Counts from start to end, 40 ms a step, with the status text of each stage: values 0 to 24
     * show step1, 25 to 49 step2, 50 to 89 step3 and 90 to 100 step4.
     */
    suspend fun runProgressCountdown(start: Int, end: Int) {
        // The range includes both ends; start greater than end draws nothing. 75..100 is 26 steps,
        // about 1.04 s.
        for (i in start..end) {
            // The delay comes before each draw, so the first value appears after 40 ms. It is also
            // the point where cancelling the job stops the loop.
            delay(40L)
            currentProgress = i
            binding.progressBar.progress = currentProgress
            binding.progressText.text = getString(R.string.swap_progress_percent, currentProgress)
            binding.statusText.text = when (currentProgress) {
                in 0 until 25 -> getString(R.string.step1)
                in 25 until 50 -> getString(R.string.step2)
                in 50 until 90 -> getString(R.string.step3)
                else -> getString(R.string.step4)
            }
        }
    }
}
