/*
 * Binary search over the first size elements of an ascending IntArray or LongArray, returning the
 * match's index or the inverted insertion point, with shared empty arrays alongside.
 */
package app.collections

val EMPTY_OBJECTS = arrayOfNulls<Any>(0)
val EMPTY_INTS = IntArray(0)
val EMPTY_LONGS = LongArray(0)

fun binarySearchInt(size: Int, key: Int, array: IntArray): Int {
    var low = 0
    var high = size - 1
    
    while (low <= high) {
        // ushr treats the sum as unsigned, so the midpoint stays correct even if low + high
        // overflows Int.
        val mid = (low + high) ushr 1
        val curVal = array[mid]
        when {
            curVal < key -> low = mid + 1
            curVal > key -> high = mid - 1
            else -> return mid
        }
    }
    // Not found gives -(insertion point) - 1; for example [1, 3, 5] with key 4 ends with low = 2
    // and returns -3, and size 0 returns -1.
    return low.inv()
}

fun binarySearchLong(array: LongArray, size: Int, key: Long): Int {
    var low = 0
    var high = size - 1
    
    while (low <= high) {
        val mid = (low + high) ushr 1
        val midVal = array[mid]
        when {
            midVal < key -> low = mid + 1
            midVal > key -> high = mid - 1
            else -> return mid
        }
    }
    return low.inv()
}
