/*
 * Dispatches gallery events by the action fixed at construction, casting the argument to the type
 * that action expects. Action 0 takes a tapped image's Uri, shows an interstitial, then opens
 * SavedImagePreview. Action 1 takes a file path and shows a delete confirmation whose delete
 * button runs DeleteImageCoroutine. Any other value takes a PurchaseResult and switches the screen
 * to its premium state. An argument of the wrong type for the action throws ClassCastException at
 * the cast.
 */
package app.galberio.ui

import android.app.Dialog
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast

import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.lifecycleScope

import com.google.android.material.card.MaterialCardView
import com.obvovex.face.swap.activities.SavedImagePreview
import com.obvovex.face.swap.activities.swap.GalbeRioGallery

import app.activity.AppActions
import ads.BooleanCallback
import ads.InterstitialAdManager
import app.billing.PurchaseResult
import com.obvovex.face.swap.R
import app.filter.DialogDismissClickListener
import app.measurement.AppPreferences
import app.fragments.ListFragment

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import kotlin.jvm.internal.Ref

import java.util.regex.Pattern

/**
 * invoke always returns Unit, whatever the action.
 */
class GalleryCallback(val gallery: GalbeRioGallery, val action: Int) : (Any?) -> Any {
    override fun invoke(obj: Any?): Any {
        when (action) {
            0 -> {
                val uri = obj as Uri
                AppActions.logAnalyticsEvent(gallery, "swap_gallery", "swap_gallery_img_clicked")
                // The manager is created on first use and reused by every later caller.
                if (InterstitialAdManager.instance == null) {
                    InterstitialAdManager.instance = InterstitialAdManager()
                }
                val companion = InterstitialAdManager.instance!!
                // After the ad the image opens in SavedImagePreview.
                companion.showInterstitial(gallery, BooleanCallback {
                    // The Uri travels as a string extra under the key saved_img.
                    gallery.startActivity(Intent(gallery, SavedImagePreview::class.java).putExtra("saved_img", uri.toString()))
                }, false)
            }

            1 -> {
                val img = obj as String
                // holds the dialog so the button listeners can dismiss it
                val dialog = Ref.ObjectRef<Any?>()
                try {
                    val builder = AlertDialog.Builder(gallery)
                    val inflater = LayoutInflater.from(gallery)
                    val view: View? = inflater.inflate(R.layout.custom_dialog_delete_image, null)
                    if (view?.parent != null) {
                        (view.parent as ViewGroup).removeAllViews()
                    }
                    val cancelView: View? = view?.findViewById<MaterialCardView>(R.id.swapDialogCancel)
                    val deleteView: View? = view?.findViewById<MaterialCardView>(R.id.swapDialogDelete)
                    deleteView?.setOnClickListener {
                        (dialog.element as Dialog?)?.dismiss()
                        // Dismissing first closes the dialog at once. The delete then runs on
                        // Dispatchers.IO in the gallery's lifecycleScope, so the file work stays
                        // off the main thread and the coroutine is tied to the activity's
                        // lifecycle.
                        gallery.lifecycleScope.launch(Dispatchers.IO) { DeleteImageCoroutine.deleteImage(img, gallery) }
                    }
                    cancelView?.setOnClickListener(DialogDismissClickListener(9, dialog))

                    builder.setView(view)
                    val created = builder.create()
                    // The listeners above read dialog.element only when clicked, so storing the
                    // created dialog here, after they were attached, is enough for them to dismiss
                    // it.
                    dialog.element = created
                    // Back presses and outside taps cannot close the dialog, so only its two
                    // buttons end it.
                    created.setCancelable(false)
                    (dialog.element as AlertDialog).setCanceledOnTouchOutside(false)
                    if ((dialog.element as AlertDialog).window != null) {
                        val window = (dialog.element as AlertDialog).window
                        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                    }
                    (dialog.element as AlertDialog).show()
                } catch (e: Exception) {
                    // Any failure while building or showing the dialog becomes a short toast with
                    // the exception text.
                    Toast.makeText(gallery, e.toString(), Toast.LENGTH_SHORT).show()
                }
            }

            else -> {
                val event = (obj as PurchaseResult).message
                // matches() requires the whole message to equal this text, so a message with any
                // extra characters counts as not purchased.
                if (Pattern.compile("Successfully Purchased").matcher(event).matches()) {
                    AppActions.hide(gallery.binding.upgradeAnimation)
                    AppActions.hide(gallery.binding.include.root)
                    // 0 is View.VISIBLE.
                    gallery.binding.premiumAnimation.visibility = 0
                    // The congratulation fragment is shown only once.
                    if (!AppPreferences.isPurchaseDialogShown()) {
                        val listFragment = gallery.purchaseDialog.value as ListFragment
                        listFragment.show(gallery.supportFragmentManager, listFragment.tag)
                        // The flag is set after show is called, so a later success message skips
                        // the fragment.
                        AppPreferences.setPurchaseDialogShown(true)
                    }
                }
            }
        }
        return Unit
    }
}
