/*
 * Orders back stack entries built from a destination, optional arguments and several flags.
 * compareTo decides by the first difference among isPrimary, depth, presence of arguments,
 * argument count, isPinned and then sequence. True or larger values rank higher, so an ascending
 * sort puts primary entries last.
 */
package app.navigation

import android.os.Bundle

class BackStackEntry(
    val destination: NavDestination,
    val arguments: Bundle?,
    val isPrimary: Boolean,
    val depth: Int,
    val isPinned: Boolean,
    val sequence: Int,
) : Comparable<BackStackEntry> {
    override operator fun compareTo(other: BackStackEntry): Int {
        when {
            isPrimary && !other.isPrimary -> return 1

            !isPrimary && other.isPrimary -> return -1

            else -> {
                (depth - other.depth).let {
                    when {
                        it > 0 -> return 1
                        it < 0 -> return -1
                    }
                }

                arguments?.let { arguments ->
                    if (other.arguments == null) {
                        return 1
                    }
                } ?: run {
                    if (other.arguments != null) {
                        return -1
                    }
                }

                arguments?.let { arguments ->
                    (arguments.size() - other.arguments!!.size()).let {
                        when {
                            it > 0 -> return 1
                            it < 0 -> return -1
                        }
                    }
                }

                when {
                    isPinned && !other.isPinned -> return 1

                    !isPinned && other.isPinned -> return -1

                    else -> {
                        // Reached only when every earlier field ties, and returns the raw
                        // difference, so sequence 7 against 4 gives 3.
                        return sequence - other.sequence
                    }
                }
            }
        }
    }
}
