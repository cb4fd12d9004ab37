/*
 * Dispatches the gallery's callbacks by kind and logs an analytics event for image taps and
 * shares. Opening an image goes through the shared interstitial manager, created on first use, and
 * passes the Uri as a string extra. Sharing turns a file path into a FileProvider Uri. Purchase
 * results update the screen's premium UI.
 */
package app.enhancer.ui

import android.content.Intent
import android.view.View
import androidx.core.content.FileProvider
import ads.InterstitialAdManager
import app.activity.AppActions
import app.billing.PurchaseResult
import app.measurement.AppPreferences
import com.obvovex.face.swap.activities.SavedImagePreview
import com.obvovex.face.swap.activities.enhancer.FaceEnhanceGallery
import android.net.Uri
import java.io.File
import java.util.regex.Pattern

/**
 * FaceEnhanceGallery's item and purchase callbacks: kind 0 opens the tapped image (its content Uri) in
 * SavedImagePreview after the interstitial, 1 shares it (its path), any other kind handles a PurchaseResult.
 */
class GalleryItemActions(private val gallery: FaceEnhanceGallery, private val kind: Int) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        when (kind) {
            0 -> {
                AppActions.logAnalyticsEvent(gallery, "enhancer_gallery", "enhancer_gallery_img_clicked")
                val uri = value as Uri?
                if (InterstitialAdManager.instance == null) {
                    InterstitialAdManager.instance = InterstitialAdManager()
                }
                // The preview starts from the callback, so it opens only once the interstitial
                // step reports back.
                InterstitialAdManager.instance!!.showInterstitial(gallery, {
                    gallery.startActivity(Intent(gallery, SavedImagePreview::class.java).putExtra("saved_img", uri.toString()))
                }, false)
            }
            1 -> {
                AppActions.logAnalyticsEvent(gallery, "enhancer_gallery", "enhancer_gallery_share_clicked")
                // Here value is a file path, not a Uri as in kind 0.
                AppActions.shareEnhancedPhoto(gallery, contentUri(value as String))
            }
            else -> {
                val message = (value as PurchaseResult).message
                // matches() needs the whole message to match, so only PURCHASED_SUCCESSFULLY
                // changes the screen; "Already Purchased" leaves it as it is.
                if (Pattern.compile("Successfully Purchased").matcher(message).matches()) {
                    AppActions.hide(gallery.binding.selectImage)
                    AppActions.hide(gallery.binding.adsInclude.root)
                    gallery.binding.premiumMessage.visibility = View.VISIBLE
                    // The thank-you sheet shows once: the stored flag, which EnhancerSaveActions
                    // also sets, keeps later purchases on any screen from showing it again.
                    if (!AppPreferences.isPurchaseDialogShown()) {
                        gallery.purchaseDialog.value.show(gallery.supportFragmentManager, gallery.purchaseDialog.value.tag)
                        AppPreferences.setPurchaseDialogShown(true)
                    }
                }
            }
        }
    }

    /** The saved file as a content Uri of the app's FileProvider, readable by the preview and share targets. */
    private fun contentUri(path: String) =
        FileProvider.getUriForFile(gallery, "${gallery.packageName}.provider", File(path))
}
