package app.callbacks

import androidx.lifecycle.Observer

/** Hands each value of a LiveData to a function; kind only tells the observers apart. */
class LiveDataObserver(
    private val function: Function1<*, *>,
    @JvmField val kind: Int
) : Observer<Any?> {
    override fun onChanged(value: Any?) {
        // The cast is unchecked; a value the function cannot take fails only when it is invoked.
        @Suppress("UNCHECKED_CAST")
        (function as (Any?) -> Any?).invoke(value)
    }
}
