package app.coroutines

import app.cache.EmptyResult
import kotlin.coroutines.Continuation

object ContinuationSupport {
    /**
     * Built once. cachedResult starts as null.
     */
    @JvmField
    val defaultResult: EmptyResult = EmptyResult(null, null, null, 5)

    @JvmField
    var cachedResult: EmptyResult? = null

    // Called with a suspended frame; it has no effect.
    @JvmStatic
    fun requireFrame(frame: Continuation<*>) {
    }
}
