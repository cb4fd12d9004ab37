/*
 * Handles the two buttons of the enhancer gallery, and each logs an analytics event under
 * enhancer_gallery before it acts.
 */
package app.enhancer.ui

import android.view.View
import app.activity.AppActions
import app.measurement.AppPreferences
import com.obvovex.face.swap.activities.enhancer.FaceEnhanceGallery

/** FaceEnhanceGallery's buttons: 0 back (to make a new one), any other kind the premium screen. */
class GalleryButtonListener(private val gallery: FaceEnhanceGallery, private val kind: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (kind) {
            0 -> {
                AppActions.logAnalyticsEvent(gallery, "enhancer_gallery", "enhancer_gallery_create_new_clicked")
                gallery.finish()
            }
            else -> {
                AppActions.logAnalyticsEvent(gallery, "enhancer_gallery", "enhancer_gallery_pro_btn_clicked")
                // The premium screen that opens depends on the variant stored in AppPreferences.
                AppActions.openPremiumScreen(gallery, AppPreferences.getPremiumVariant())
            }
        }
    }
}
