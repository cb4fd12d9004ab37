/*
 * Reacts to a processing Result for one of three generate screens, chosen by kind: 0 for
 * background removal on GeneratePelmeRa, 1 for enhancement on GenerateImageEnhancer, and any other
 * value for face swap on GeneratePhotoSwapScreen. On success it takes the output URL from the
 * response and launches the follow-up step on the IO dispatcher in the host's lifecycleScope. On
 * failure it logs an analytics event and shows a non-cancelable error dialog with a click listener
 * on its card. The value and owner are cast to the types for the kind, so a mismatch throws
 * ClassCastException.
 */
package app.pelmera.ui

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.util.Log
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.Toast
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import app.activity.AppActions
import app.activity.LocalizedActivity
import app.enhancer.ui.DialogDismissListener
import app.enhancer.ui.EnhancerResultCoroutine
import app.galberio.ui.DialogClickListener
import app.galberio.ui.processGeneratedSwapResult
import com.google.android.material.card.MaterialCardView
import com.obvovex.face.swap.R
import com.obvovex.face.swap.activities.pelmera.GeneratePelmeRa
import com.obvovex.face.swap.activities.enhancer.GenerateImageEnhancer
import com.obvovex.face.swap.activities.swap.GeneratePhotoSwapScreen
import com.obvovex.face.swap.apibgremoval.BackgroundRemovalResponse
import com.obvovex.face.swap.apifaceenhance.EnhancedImageResponse
import com.obvovex.face.swap.apifaceswap.GalbeRioResponse
import androidx.appcompat.app.AlertDialog
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlin.jvm.internal.Ref

class ProcessingResultObserver(
    val owner: LocalizedActivity,
    val kind: Int
) : Observer<Any?> {

    /**
     * A Result is either a success or a failure, so exactly one of the two blocks below does work
     * for each emitted value.
     */
    override fun onChanged(value: Any?) {
        when (kind) {
            0 -> {
                val wrapper = value as Result<*>
                val host = owner as GeneratePelmeRa

                if (wrapper.isSuccess) {
                    val response = wrapper.getOrNull() as BackgroundRemovalResponse
                    val url = response.segmented_objects_s3_url
                    // A null URL on success starts no follow-up and shows no dialog, leaving the
                    // screen as it is.
                    if (url != null) {
                        // lifecycleScope cancels the job when the host is destroyed, and
                        // Dispatchers.IO runs the follow-up off the main thread.
                        host.lifecycleScope.launch(Dispatchers.IO) {
                            ProcessPelmeRaCoroutine(host, url)
                        }
                        Log.e("ApiError", url)
                    }
                }

                val error = wrapper.exceptionOrNull()
                if (error != null) {
                    AppActions.logAnalyticsEvent(
                        host,
                        "processing_bg_removal",
                        "processing_bg_removal_got_error"
                    )
                    // The holder exists before the dialog so the click listener can be built
                    // first. Its element is filled at the create step below, before the dialog is
                    // shown and before any click can read it.
                    val dialogBox = Ref.ObjectRef<AlertDialog>()
                    try {
                        val builder = AlertDialog.Builder(host)
                        val dialogView = LayoutInflater.from(host).inflate(R.layout.error_dialog_box, null)
                        // With a null root the inflated view normally has no parent; this check
                        // detaches it from one if present, before setView.
                        if (dialogView != null && dialogView.parent != null) {
                            (dialogView.parent as ViewGroup).removeAllViews()
                        }
                        val cardDialog = dialogView?.findViewById<MaterialCardView>(R.id.progress_dialog_card)
                        // This constructor gives kind 1 of DismissDialogClickListener: the screen
                        // finishes, then the dialog is dismissed.
                        cardDialog?.setOnClickListener(DismissDialogClickListener(host, dialogBox))
                        builder.setView(dialogView)
                        val alertDialog = builder.create()
                        dialogBox.element = alertDialog
                        // Neither Back nor an outside touch closes the dialog; it stays until it
                        // is dismissed from code, such as the card listener.
                        alertDialog.setCancelable(false)
                        alertDialog.setCanceledOnTouchOutside(false)
                        alertDialog.window?.let {
                            // A transparent window background lets the layout's card shape show
                            // without the default dialog frame.
                            it.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                        }
                        alertDialog.show()
                    } catch (e: Exception) {
                        // Any failure while building or showing the dialog becomes a short toast
                        // with the exception text instead of a crash; the Log.e below still runs.
                        Toast.makeText(host, e.toString(), Toast.LENGTH_SHORT).show()
                    }
                    Log.e("ApiError", "Error: " + error.message)
                }
            }
            1 -> {
                val wrapper = value as Result<*>
                val host = owner as GenerateImageEnhancer

                if (wrapper.isSuccess) {
                    val response = wrapper.getOrNull() as EnhancedImageResponse
                    val url = response.output_image_url
                    // The flow is the same as kind 0, but the enhancer result goes to
                    // EnhancerResultCoroutine.
                    host.lifecycleScope.launch(Dispatchers.IO) {
                        EnhancerResultCoroutine(host, url)
                    }
                    Log.e("ApiError", url)
                }

                val error = wrapper.exceptionOrNull()
                if (error != null) {
                    AppActions.logAnalyticsEvent(
                        host,
                        "processing_enhancer_screen",
                        "processing_enhancer_got_error"
                    )
                    val dialogBox = Ref.ObjectRef<AlertDialog>()
                    try {
                        val builder = AlertDialog.Builder(host)
                        val dialogView = LayoutInflater.from(host).inflate(R.layout.error_dialog_box, null)
                        if (dialogView != null && dialogView.parent != null) {
                            (dialogView.parent as ViewGroup).removeAllViews()
                        }
                        val cardDialog = dialogView?.findViewById<MaterialCardView>(R.id.progress_dialog_card)
                        // The enhancer dialog uses DialogDismissListener, built from the same host
                        // and holder.
                        cardDialog?.setOnClickListener(DialogDismissListener(host, dialogBox))
                        builder.setView(dialogView)
                        val alertDialog = builder.create()
                        dialogBox.element = alertDialog
                        alertDialog.setCancelable(false)
                        alertDialog.setCanceledOnTouchOutside(false)
                        alertDialog.window?.let {
                            it.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                        }
                        alertDialog.show()
                    } catch (e: Exception) {
                        Toast.makeText(host, e.toString(), Toast.LENGTH_SHORT).show()
                    }
                    Log.e("ApiError", "Error: " + error.message)
                }
            }
            else -> {
                val wrapper = value as Result<*>
                val host = owner as GeneratePhotoSwapScreen

                if (wrapper.isSuccess) {
                    val response = wrapper.getOrNull() as GalbeRioResponse
                    val url = response.output_image_url
                    host.lifecycleScope.launch(Dispatchers.IO) {
                        // processGeneratedSwapResult is an extension on the swap screen, so it
                        // runs with host as receiver.
                        host.processGeneratedSwapResult(url)
                    }
                    Log.e("ApiResponse", url)
                    // For the swap result only, the response's message and its toString form are
                    // logged as well.
                    val statusCode = response.message
                    Log.e("ApiResponse", statusCode)
                    val message = response.toString()
                    Log.e("ApiResponse", message)
                }

                val error = wrapper.exceptionOrNull()
                if (error != null) {
                    AppActions.logAnalyticsEvent(
                        host,
                        "processing_swap_screen",
                        "processing_swap_got_error"
                    )
                    val dialogBox = Ref.ObjectRef<AlertDialog>()
                    try {
                        val builder = AlertDialog.Builder(host)
                        val dialogView = LayoutInflater.from(host).inflate(R.layout.error_dialog_box, null)
                        if (dialogView != null && dialogView.parent != null) {
                            (dialogView.parent as ViewGroup).removeAllViews()
                        }
                        val cardDialog = dialogView?.findViewById<MaterialCardView>(R.id.progress_dialog_card)
                        // The swap dialog's card uses DialogClickListener with the same host and
                        // holder.
                        cardDialog?.setOnClickListener(DialogClickListener(host, dialogBox))
                        builder.setView(dialogView)
                        val alertDialog = builder.create()
                        dialogBox.element = alertDialog
                        alertDialog.setCancelable(false)
                        alertDialog.setCanceledOnTouchOutside(false)
                        alertDialog.window?.let {
                            it.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                        }
                        alertDialog.show()
                    } catch (e: Exception) {
                        Toast.makeText(host, e.toString(), Toast.LENGTH_SHORT).show()
                    }
                    Log.e("ApiError", "Error: " + error.message)
                }
            }
        }
    }
}
