/*
 * A shared one-argument callback that takes a list and ignores it.
 */
package app.filter

import java.util.ArrayList
import kotlin.jvm.internal.Lambda

object EmptyListHandler : Lambda<Unit>(1), (ArrayList<*>) -> Unit {
    override fun invoke(list: ArrayList<*>) {}
}
