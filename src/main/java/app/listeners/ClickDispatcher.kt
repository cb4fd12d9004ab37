package app.listeners

import android.text.method.PasswordTransformationMethod
import android.view.View
import app.activity.AppActions
import app.callbacks.MultiLambda
import app.databinding.ViewBinding
import app.fragments.ImageListFragment
import com.obvovex.face.swap.activities.FilterTemplateScreen
import com.obvovex.face.swap.activities.GalleryPhotosScreen
import com.obvovex.face.swap.activities.pelmera.GeneratePelmeRa
import com.obvovex.face.swap.activities.enhancer.GenerateImageEnhancer
import com.obvovex.face.swap.activities.swap.GeneratePhotoSwapScreen
import com.obvovex.face.swap.navigfragments.FacePelmeRaBackgroundFragment
import com.google.android.material.datepicker.m_2

// Dispatches click events to one of several targets, selected by [kind].

class ClickDispatcher(val kind: Int, val target: Any) : View.OnClickListener {

    override fun onClick(v: View?) {
        when (kind) {
            0 -> (target as SearchBar).run {
                // Clearing the text and refreshing happen only when an input view exists.
                if (input != null) {
                    input.text?.clear()
                    updateState()
                }
            }
            1 -> (target as PressHoldButton).reset()
            2 -> (target as PasswordField).run {
                // Without a text view there is nothing to toggle, so the state is left as it is.
                if (textView == null) return
                // The cursor is read before the transformation method changes and restored
                // afterwards; a negative value means there is no selection, so nothing is
                // restored.
                val cursor = textView.selectionEnd
                // Clicking alternates between plain text and masked text.
                if (textView.transformationMethod is PasswordTransformationMethod) {
                    textView.transformationMethod = null
                } else {
                    textView.transformationMethod = PasswordTransformationMethod.getInstance()
                }
                if (cursor >= 0) textView.setSelection(cursor)
                updateState()
            }
            // After m() runs, this branch always throws NullPointerException, so the click never
            // returns normally.
            3 -> {
                (target as m_2).m()
                throw NullPointerException()
            }
            4 -> {
                val activity = target as FilterTemplateScreen
                // The analytics event is logged before finish(), while the activity is still
                // usable.
                AppActions.logAnalyticsEvent(activity, "search_screen", "search_screen_back_btn_clicked")
                activity.finish()
            }
            5 -> {
                val activity = target as GalleryPhotosScreen
                AppActions.logAnalyticsEvent(activity, "select_photo_screen", "selected_photo_back_btn_clicked")
                activity.finish()
            }
            6 -> (target as ViewBinding).content.visibility = View.VISIBLE
            7 -> (target as GeneratePelmeRa).showLoadingDialog()
            8 -> (target as GenerateImageEnhancer).showProgressDialog()
            9 -> (target as GeneratePhotoSwapScreen).run {
                AppActions.logAnalyticsEvent(this, "processing_swap_screen", "processing_swap_back_btn_clicked")
                showLoadingDialog()
            }
            else -> {
                val fragment = target as FacePelmeRaBackgroundFragment
                ImageListFragment(1).run {
                    // The list fragment reports back to the hosting fragment through MultiLambda
                    // kind 12 and is shown in that fragment's child manager.
                    listener = MultiLambda(12, fragment)
                    isCancelable = true
                    show(fragment.childFragmentManager, tag)
                }
            }
        }
    }
}
