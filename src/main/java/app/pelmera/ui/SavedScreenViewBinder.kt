/*
 * Builds one of three results for PelmeRaSavedScreen, chosen by kind, in the same way as the
 * gallery binder. Kind 0 inflates save_screen_layout, checks every required view and wraps the
 * kept ones in a SavedScreenLayoutBinding. Kind 1 returns what sendDeviceInfoEmail gives, and any
 * other kind returns a ListFragment whose lambda sends that email. A missing view stops binding
 * with a NullPointerException that names its resource.
 */
package app.pelmera.ui

import android.view.View
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.airbnb.lottie.LottieAnimationView
import com.google.android.material.card.MaterialCardView
import com.obvovex.face.swap.R
import com.obvovex.face.swap.activities.pelmera.PelmeRaSavedScreen
import app.activity.AppActions
import app.fragments.ListFragment
import androidx.viewbinding.ViewBindings
import databinding.NativeAdLayoutBinding
import databinding.SavedScreenLayoutBinding

class SavedScreenViewBinder(
    private val screen: PelmeRaSavedScreen,
    private val kind: Int,
) : () -> Any {
    override fun invoke(): Any = when (kind) {
        0 -> {
            // Required views are looked up in layout order; the first missing one aborts the binding.
            val root = screen.layoutInflater.inflate(R.layout.save_screen_layout, null, false)
            // saveTopLayout, mainContainer, saveBgImage and the three text views near the end are
            // checked for presence but are not passed to the binding.
            root.requireChild<ConstraintLayout>(R.id.saveTopLayout)
            root.requireChild<ConstraintLayout>(R.id.mainContainer)
            // resultImage and lockImage become the binding's first and second image views, in that
            // order.
            val firstImageView = root.requireChild<ImageView>(R.id.resultImage)
            val secondImageView = root.requireChild<ImageView>(R.id.lockImage)
            root.requireChild<ImageView>(R.id.saveBgImage)
            val firstAnimationView = root.requireChild<LottieAnimationView>(R.id.savedAnimation)
            val cacheBannerAnimationView = root.requireChild<LottieAnimationView>(R.id.cacheBannerAnimationView)
            val clearCacheBtnAnimationView = root.requireChild<LottieAnimationView>(R.id.clearCacheBtnAnimationView)
            // This cast requires the root of save_screen_layout to be a ConstraintLayout.
            val layout = root as ConstraintLayout
            val proToolbarBtn = root.requireChild<MaterialCardView>(R.id.proToolbarBtn)
            // The three save cards are passed to the binding in first, second, third order.
            val firstCardView = root.requireChild<MaterialCardView>(R.id.saveFirstCard)
            val secondCardView = root.requireChild<MaterialCardView>(R.id.saveSecondCard)
            val thirdCardView = root.requireChild<MaterialCardView>(R.id.saveThirdCard)
            // The toolbar must contain the views that NativeAdLayoutBinding looks up, or bind
            // throws.
            val toolbar = NativeAdLayoutBinding.bind(root.requireChild<View>(R.id.toolbar))
            val progressBar = root.requireChild<ProgressBar>(R.id.resultProgress)
            root.requireChild<TextView>(R.id.versionNumberTv)
            root.requireChild<TextView>(R.id.saveInfoText1)
            root.requireChild<TextView>(R.id.saveInfoText2)
            // These twelve arguments are positional, so their order must match the
            // SavedScreenLayoutBinding constructor.
            SavedScreenLayoutBinding(
                layout,
                firstImageView,
                secondImageView,
                firstAnimationView,
                cacheBannerAnimationView,
                clearCacheBtnAnimationView,
                proToolbarBtn,
                firstCardView,
                secondCardView,
                thirdCardView,
                toolbar,
                progressBar
            )
        }
        1 -> AppActions.sendDeviceInfoEmail(screen)
        else -> ListFragment { AppActions.sendDeviceInfoEmail(screen) }
    }

    /**
     * Works the same as the gallery binder's lookup: it returns the child of type T or throws a
     * NullPointerException with the id's full resource name.
     */
    private inline fun <reified T : View> View.requireChild(id: Int): T =
        ViewBindings.findChildViewById<T>(this, id)
            ?: throw NullPointerException(
                "Missing required view with ID: ${resources.getResourceName(id)}"
            )
}
