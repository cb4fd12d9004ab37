/*
 * Base for lambda continuations with arity fixed at 2; toString renders it as a lambda through
 * Reflection only while it has no completion.
 */
package app.coroutines

import kotlin.coroutines.Continuation
import kotlin.jvm.internal.FunctionBase
import kotlin.jvm.internal.Reflection

abstract class TwoArgLambda(
    completion: Continuation<Any?>?
) : LambdaBaseContinuation(completion), FunctionBase<Any?> {
    override val arity: Int = 2

    override fun toString(): String =
        if (completion == null) Reflection.renderLambdaToString(this) else super.toString()
}
