/*
 * Handles three kinds of gallery callbacks, chosen by kind, and each one casts the untyped value
 * it receives. Kind 0 takes an image Uri, logs an analytics event and hands the opening of
 * PelmeRaSavedScreen for that Uri to the shared interstitial manager as a callback. Kind 1 takes a
 * file path and shows a non-cancellable dialog that can share that file. Any other kind takes a
 * PurchaseResult and, on a success message, switches the gallery to its premium look.
 */
package app.pelmera.ui

import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import com.google.android.material.card.MaterialCardView
import com.obvovex.face.swap.R
import com.obvovex.face.swap.activities.pelmera.PelmeRaGallery
import com.obvovex.face.swap.activities.pelmera.PelmeRaSavedScreen
import ads.InterstitialAdManager
import app.activity.AppActions
import app.billing.PurchaseResult
import app.measurement.AppPreferences
import androidx.appcompat.app.AlertDialog
import androidx.core.content.FileProvider
import java.io.File
import java.util.regex.Pattern

/**
 * One instance serves one kind; a value of the wrong type for that kind fails with a
 * ClassCastException at the cast.
 */
class GalleryClickHandler(
    private val gallery: PelmeRaGallery,
    private val kind: Int,
) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        when (kind) {
            0 -> {
                val imageUri = value as Uri
                AppActions.logAnalyticsEvent(gallery,"bg_removal_gallery", "bg_removal_gallery_img_clicked")
                // The interstitial manager is a shared instance created lazily, so the first click
                // to get here creates it.
                if (InterstitialAdManager.instance == null) {
                    InterstitialAdManager.instance = InterstitialAdManager()
                }
                val instance = InterstitialAdManager.instance
                // Opening the saved screen is passed as a callback, so it happens only when the
                // manager invokes that callback.
                instance!!.showInterstitial(gallery,{
                    // Now launch SavedScreen
                    gallery.startActivity(Intent(gallery, PelmeRaSavedScreen::class.java).apply {
                        setData(imageUri)
                    })
                }, false);
            }
            1 -> {
                val bgRemoved = value as String

                // A one-element array lets the click listeners, which are set before the dialog
                // exists, reach the dialog once it is built below.
                val currentDialog = arrayOfNulls<AlertDialog>(1)
                try {
                    val builder = AlertDialog.Builder(this.gallery)
                    val inflateView = LayoutInflater.from(this.gallery)
                    val view = inflateView.inflate(R.layout.background_image_dialog, null)
                    if (view?.parent != null) {
                        (view.parent as ViewGroup).removeAllViews()
                    }
                    val btnClose = view?.findViewById<MaterialCardView>(R.id.btnClose)
                    val shareLayout = view?.findViewById<MaterialCardView>(R.id.shareLayout)
                    shareLayout?.setOnClickListener {
                        currentDialog[0]?.dismiss()
                        // The path becomes a content Uri under the authority packageName plus
                        // ".provider"; for package x that is x.provider.
                        AppActions.shareBackgroundRemoved(this.gallery, FileProvider.getUriForFile(this.gallery, "${this.gallery.packageName}.provider", File(bgRemoved)))
                    }
                    btnClose?.setOnClickListener { currentDialog[0]?.dismiss() }
                    builder.setView(view)
                    val alertDialog = builder.create()
                    currentDialog[0] = alertDialog
                    if (currentDialog[0] != null) {
                        // Only the close and share buttons dismiss the dialog, because back
                        // presses and outside touches are turned off here.
                        currentDialog[0]!!.setCancelable(false)
                        currentDialog[0]!!.setCanceledOnTouchOutside(false)
                        // A transparent window background lets the inflated layout's own shape
                        // show instead of the default dialog frame.
                        currentDialog[0]!!.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                        currentDialog[0]!!.show()
                    }
                } catch (e: java.lang.Exception) {
                    // Any failure while inflating, building or showing the dialog is reported as a
                    // short toast of the exception text.
                    Toast.makeText(this.gallery, e.toString(), Toast.LENGTH_SHORT).show()
                }
            }
            else -> {
                val result = value as PurchaseResult
                val successMsg: String = result.message
                // matches() needs the whole message to equal "Successfully Purchased"; a message
                // with extra text before or after it does not count.
                if (Pattern.compile("Successfully Purchased").matcher(successMsg).matches()) {
                AppActions.hide(gallery.binding.btnPremium)
                    AppActions.hide(gallery.binding.nativeAdLayout.root)
                    gallery.binding.premiumView.visibility = View.VISIBLE
                    if (gallery.sharedState != null) {
                        // The preference flag limits the purchase dialog to one showing: once it
                        // is set, later successful purchases skip it.
                        if (!AppPreferences.isPurchaseDialogShown()) {
                            gallery.purchaseDialog.value.show(gallery.supportFragmentManager, gallery.purchaseDialog.value.getTag())
                            if (gallery.sharedState != null) {
                                AppPreferences.setPurchaseDialogShown(true)
                            }
                        }
                    }
                }
            }
        }
    }
}
