/*
 * Handles the saved-image preview's buttons. Mode 0 logs and closes the screen, and mode 1 logs
 * and opens the premium screen. Any other mode logs and shares the saved image, with a title and a
 * store link, through the system chooser.
 */
package app.filter

import android.content.Intent
import android.net.Uri
import android.view.View
import app.activity.AppActions
import app.measurement.AppPreferences
import com.obvovex.face.swap.activities.SavedImagePreview

class SavedImageClickListener(private val preview: SavedImagePreview, private val mode: Int) :
    View.OnClickListener {
    override fun onClick(v: View) {
        when (mode) {
            0 -> {
                AppActions.logAnalyticsEvent(preview, "saved_img_preview", "saved_img_preview_back_btn_clicked")
                preview.finish()
            }

            1 -> {
                AppActions.logAnalyticsEvent(preview, "saved_img_preview", "saved_img_pro_btn_clicked")
                AppActions.openPremiumScreen(preview, if (preview.sharedState != null) AppPreferences.getPremiumVariant() else null)
            }

            else -> {
                AppActions.logAnalyticsEvent(preview, "saved_img_preview", "saved_img_share_btn_clicked")
                val path = preview.savedImagePath
                // With no saved path, a share tap only logs the event.
                if (path != null) {
                    // Uri.parse does not turn a plain file path into a file URI, so the stored
                    // string is used as the stream URI exactly as saved.
                    val uri = Uri.parse(path)
                    val storeLink = "https://play.google.com/store/apps/details?id=${preview.packageName}"
                    val title = preview.getString(AppActions.randomTitleRes)
                    val sharePreview = "$title\n$storeLink"
                    val intent = Intent(Intent.ACTION_SEND)
                    intent.type = "image/png"
                    intent.putExtra(Intent.EXTRA_STREAM, uri)
                    intent.putExtra(Intent.EXTRA_TEXT, sharePreview)
                    // The app the user picks is granted read access to the stream URI so it can
                    // open the image.
                    intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                    preview.startActivity(Intent.createChooser(intent, "Share image via"))
                }
            }
        }
    }
}
