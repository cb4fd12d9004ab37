package app.pelmera.ui

import android.view.View
import app.activity.AppActions
import app.measurement.AppPreferences
import com.obvovex.face.swap.activities.pelmera.PelmeRaGallery

/** PelmeRaGallery's buttons: 0 back, any other kind the premium screen. */
class GalleryButtonListener(private val gallery: PelmeRaGallery, private val kind: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (kind) {
            0 -> {
                AppActions.logAnalyticsEvent(gallery, "bg_removal_gallery", "bg_removal_gallery_back_btn_clicked")
                gallery.finish()
            }
            else -> {
                AppActions.logAnalyticsEvent(gallery, "bg_removal_gallery", "bg_removal_gallery_pro_btn_clicked")
                AppActions.openPremiumScreen(gallery, AppPreferences.getPremiumVariant())
            }
        }
    }
}
