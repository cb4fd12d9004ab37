/*
 * Adapts a Kotlin function to a LiveData Observer: onChanged passes each value to callback and
 * ignores what it returns. equals and hashCode go through the wrapped callback.
 */
package app.filter

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

class FunctionObserver(
    private val kind: Int,
    private val callback: (Any?) -> Any,
) : Observer<Any?>, FunctionAdapter {
    override fun getFunctionDelegate() = when (kind) {
        0, 1 -> callback
        else -> callback
    }

    override fun onChanged(value: Any?) {
        when (kind) {
            0, 1 -> callback(value)
            else -> callback(value)
        }
    }

    /**
     * Any Observer that is also a FunctionAdapter with an equal delegate counts as equal, whatever
     * its kind.
     */
    override fun equals(other: Any?) = other is Observer<*> &&
            other is FunctionAdapter &&
            callback == other.getFunctionDelegate()

    override fun hashCode() = when (kind) {
        0, 1 -> callback.hashCode()
        else -> callback.hashCode()
    }
}
