/*
 * Base for suspend lambdas with a given arity; when it has no completion, toString renders it as a
 * lambda through Reflection.
 */
package app.coroutines

import kotlin.jvm.internal.Reflection

abstract class SuspendLambda(
    public override val arity: Int,
    completion: kotlin.coroutines.Continuation<Any?>?
) : Continuation(completion), kotlin.jvm.internal.FunctionBase<Any?> {
    override fun toString(): String =
        if (completion == null) Reflection.renderLambdaToString(this) else super.toString()
}
