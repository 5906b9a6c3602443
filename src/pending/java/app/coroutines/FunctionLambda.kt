/*
 * Like ArityLambda, but built on InterceptedContinuation and always given a completion. arity and
 * toString are final, and toString uses the reflection factory only when completion is null.
 */
package app.coroutines

import reflection.support.FunctionWithArity
import reflection.support.ReflectionHolder

import kotlin.coroutines.Continuation

abstract class FunctionLambda : InterceptedContinuation, FunctionWithArity<Any?> {

    final override val arity: Int

    constructor(arity: Int, completion: Continuation<Any?>?) : super(completion) {
        this.arity = arity
    }

    final override fun toString(): String =
        if (completion == null)
            ReflectionHolder.reflectionFactory.renderLambdaToString(this)
        else
            super.toString()
}
