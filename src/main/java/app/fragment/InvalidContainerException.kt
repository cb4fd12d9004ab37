/*
 * Exception for fragment adds to an unusable container, keeping the container for callers to
 * inspect.
 */
package app.fragment

import android.view.ViewGroup
import androidx.fragment.app.Fragment

/**
 * Represents exceptions caused by invalid container views.
 */
class InvalidContainerException(
    fragment: Fragment,
    @JvmField val container: ViewGroup,
    mode: Int,
) : FragmentAddException(
    fragment,
    when (mode) {
        /**
         * Mode 1 reports a container that is not a FragmentContainerView, and any other mode
         * reports use of the <fragment> tag.
         */
        1 ->
            "Attempting to add fragment $fragment to container $container which is not a FragmentContainerView"

        else -> "Attempting to use <fragment> tag to add fragment $fragment to container $container"
    },
)
