/*
 * Maps a Pair to its first element cast to String; other inputs throw.
 */
package app.callbacks

import kotlin.jvm.internal.Lambda

object PairFirstMapper : Lambda<Any?>(1), (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? = (p1 as Pair<*, *>).first as String
}
