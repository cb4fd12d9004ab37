package app.coroutines

import kotlin.coroutines.ContinuationInterceptor
import kotlin.coroutines.CoroutineContext

abstract class Continuation(
    completion: kotlin.coroutines.Continuation<Any?>?,
    private val _context: CoroutineContext?
) : BaseContinuation(completion) {
    /**
     * The context comes from completion. When completion is null, the context getter throws.
     */
    constructor(completion: kotlin.coroutines.Continuation<Any?>?) : this(completion, completion?.context)

    @Transient
    private var intercepted: kotlin.coroutines.Continuation<Any?>? = null

    override val context: CoroutineContext
        get() = _context!!

    /**
     * Returns this continuation as wrapped by the context's [ContinuationInterceptor] and caches it.
     * Without an interceptor, or when it returns null, this continuation itself is returned.
     */
    fun intercepted() =
        intercepted
            ?: (context[ContinuationInterceptor]?.interceptContinuation(this)
                ?: this).also { intercepted = it }

    override fun releaseIntercepted() {
        val intercepted = intercepted
        // Release happens only when an interceptor wrapped this continuation. The !! requires that
        // interceptor to still be in the context.
        if (intercepted != null && intercepted !== this) {
            context[ContinuationInterceptor]!!.releaseInterceptedContinuation(intercepted)
        }
        // The marker, rather than null, makes a later intercepted() return it instead of
        // intercepting again.
        this.intercepted = Uninitialized
    }
}
