/*
 * Serves as one click listener for several screens. The kind, fixed at construction, picks a
 * branch, and target is cast to the type that branch expects, so a mismatched pair throws
 * ClassCastException only when the view is clicked. Kinds 4 and 5 log an analytics event and then
 * finish the activity, kind 9 logs and then shows a loading dialog, and kinds 6 to 8 only change
 * the UI. Every other kind opens an image list dialog over a fragment.
 */
package app.listeners

import android.view.View
import app.activity.AppActions
import app.callbacks.MultiLambda
import databinding.GalleryScreenBinding
import app.fragments.ImageListFragment
import com.obvovex.face.swap.activities.FilterTemplateScreen
import com.obvovex.face.swap.activities.GalleryPhotosScreen
import com.obvovex.face.swap.activities.pelmera.GeneratePelmeRa
import com.obvovex.face.swap.activities.enhancer.GenerateImageEnhancer
import com.obvovex.face.swap.activities.swap.GeneratePhotoSwapScreen
import com.obvovex.face.swap.navigfragments.FacePelmeRaBackgroundFragment

// Dispatches click events to one of several targets, selected by [kind].

class ClickDispatcher(val kind: Int, val target: Any) : View.OnClickListener {

    override fun onClick(v: View?) {
        // Kinds 0 to 3, and any value above 9, reach else, so their target must be a
        // FacePelmeRaBackgroundFragment.
        when (kind) {
            4 -> {
                val activity = target as FilterTemplateScreen
                AppActions.logAnalyticsEvent(activity, "search_screen", "search_screen_back_btn_clicked")
                activity.finish()
            }
            5 -> {
                val activity = target as GalleryPhotosScreen
                AppActions.logAnalyticsEvent(activity, "select_photo_screen", "selected_photo_back_btn_clicked")
                activity.finish()
            }
            6 -> (target as GalleryScreenBinding).albumLayout.visibility = View.VISIBLE
            7 -> (target as GeneratePelmeRa).showLoadingDialog()
            8 -> (target as GenerateImageEnhancer).showProgressDialog()
            9 -> (target as GeneratePhotoSwapScreen).run {
                AppActions.logAnalyticsEvent(this, "processing_swap_screen", "processing_swap_back_btn_clicked")
                showLoadingDialog()
            }
            else -> {
                val fragment = target as FacePelmeRaBackgroundFragment
                ImageListFragment(1).run {
                    // The callback is set before show, so the dialog is tied to the hosting
                    // fragment from the moment it appears.
                    callback = MultiLambda(12, fragment)
                    isCancelable = true
                    // The dialog is placed on the host fragment's child manager, not the
                    // activity's.
                    show(fragment.childFragmentManager, tag)
                }
            }
        }
    }
}
