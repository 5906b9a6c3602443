/*
 * Abstract coroutine lambda base that records its parameter count, built either without a
 * completion or with a given one. toString renders through the reflection factory only while
 * completion is null and otherwise defers to the superclass.
 */
package app.coroutines

import reflection.support.FunctionWithArity
import reflection.support.ReflectionHolder

import kotlin.coroutines.Continuation

abstract class ArityLambda : CoroutineImpl, FunctionWithArity<Any?> {

    override val arity: Int

    constructor(arity: Int) : super(null) {
        this.arity = arity
    }

    constructor(arity: Int, completion: Continuation<Any?>?) : super(completion) {
        this.arity = arity
    }

    override fun toString(): String =
        if (completion == null)
            ReflectionHolder.reflectionFactory.renderLambdaToString(this)
        else
            super.toString()
}
