/*
 * Orders files by age or name and media folders by size, choosing the ordering from kind. Any
 * unlisted kind treats both arguments as MediaFolder.
 */
package app.util

import com.obvovex.face.swap.models.MediaFolder
import java.io.File
import java.util.Comparator

class SortComparator(val kind: Int) : Comparator<Any?> {
    override fun compare(lhs: Any?, rhs: Any?): Int {
        return when (kind) {
            // Newest lastModified comes first because rhs is compared against lhs, and kind 6
            // likewise sorts names in reverse.
            3 -> {
                (rhs as File).lastModified().compareTo((lhs as File).lastModified())
            }

            6 -> {
                (rhs as File).getName().compareTo((lhs as File).getName())
            }

            // Kind 10: folders with more media files sort first.
            else -> {
                val left = lhs as MediaFolder
                val right = rhs as MediaFolder
                when {
                    left.mediaFiles.size > right.mediaFiles.size -> -1
                    left.mediaFiles.size < right.mediaFiles.size -> 1
                    else -> 0
                }
            }
        }
    }
}
