/*
 * Inflates the unleash promo layout and checks, in order, that its animation, description and
 * headline views exist before binding them. It then writes a three-part coloured headline and
 * clears the binding when the view is destroyed.
 */
package app.ui.promo

import android.os.Bundle
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBindings
import com.obvovex.face.swap.R
import databinding.PromoTextBinding
import com.airbnb.lottie.LottieAnimationView
import com.google.android.material.textview.MaterialTextView

class UnleashFragment : Fragment() {

    var binding: PromoTextBinding? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.promo_unleash, container, false)
        // missingId always records the view currently being checked, so the error names the first
        // missing view. If the animation is present but the description is not, the error names
        // descriptionText.
        var missingId = R.id.premiumAnimation
        if (ViewBindings.findChildViewById<LottieAnimationView>(view, R.id.premiumAnimation) != null) {
            // The layout root must be a ConstraintLayout, or this cast throws ClassCastException.
            val root = view as ConstraintLayout
            missingId = R.id.descriptionText
            if (ViewBindings.findChildViewById<MaterialTextView>(view, R.id.descriptionText) != null) {
                missingId = R.id.textView
                val textView = ViewBindings.findChildViewById<MaterialTextView>(view, R.id.textView)
                if (textView != null) {
                    binding = PromoTextBinding.bind(root)
                    return root
                }
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clearing binding ties it to the view lifecycle, so it is non-null only between
        // onCreateView and onDestroyView.
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val desc = "<font color=#FFFFFF>Unleash the</font> " +
                "<font color=#8952FF>Best<br>Version</font> " +
                "<font color=#FFFFFF>of yourself.</font>"

        // Legacy mode renders the three font segments in their own colours and breaks the line at
        // the br tag.
        binding!!.textView.text =
            Html.fromHtml(desc, Html.FROM_HTML_MODE_LEGACY)
    }
}
