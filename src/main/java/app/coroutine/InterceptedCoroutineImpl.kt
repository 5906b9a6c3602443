/*
 * A pass-through continuation bound to an explicit coroutine context, so an intercepted form can
 * be obtained from it; resuming it returns the value or rethrows the failure.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.coroutine

import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.jvm.internal.ContinuationImpl

internal class InterceptedCoroutineImpl(
        completion: Continuation<Any?>,
        context: CoroutineContext) : ContinuationImpl(completion, context) {
    override fun invokeSuspend(result: Result<Any?>): Any? {
        return result.getOrThrow()
    }
}
