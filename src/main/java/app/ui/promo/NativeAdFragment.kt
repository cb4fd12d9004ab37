/*
 * Inflates the native ad layout, makes sure it contains the ad container, and binds the root.
 * After the view is created, a NativeAdLoader loads an ad into that container for the hosting
 * activity.
 */
package app.ui.promo

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBindings
import ads.NativeAdLoader
import databinding.AdFragmentBinding
import com.obvovex.face.swap.R

class NativeAdFragment : Fragment() {

    var binding: AdFragmentBinding? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val rootView = inflater.inflate(R.layout.ads_fragment_native_ad, container, false)
        // If the container is missing, this throws an error with its resource name before any cast
        // or bind runs.
        val adContainerView = ViewBindings.findChildViewById<FrameLayout>(rootView, R.id.native_ad_container)
            ?: throw NullPointerException("Missing required view with ID: ${rootView.resources.getResourceName(R.id.native_ad_container)}")

        // The root must be a ConstraintLayout, or this cast throws ClassCastException.
        val root = rootView as ConstraintLayout
        binding = AdFragmentBinding.bind(root)

        return root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // If binding were null here, the cast to FrameLayout would throw, so onCreateView must
        // have completed first.
        NativeAdLoader().loadNativeAd(
            requireActivity(),
            binding?.nativeAdContainer as FrameLayout
        )
    }
}
