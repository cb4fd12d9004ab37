package app.fragment

import androidx.fragment.app.Fragment

/**
 * Represents fragment transaction failures.
 */
abstract class FragmentAddException(
    @JvmField val fragment: Fragment,
    message: String,
) : RuntimeException(message)
