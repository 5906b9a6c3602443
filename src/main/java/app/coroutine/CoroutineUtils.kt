/*
 * Builds an unstarted coroutine from a suspend function with a receiver, and offers a helper to
 * intercept a continuation. A lambda that Kotlin compiled into a state machine can build itself
 * through create. Any other function is wrapped in a small hand-written state machine. The first
 * resume invokes the function, the second passes its result on, and any later resume fails. The
 * wrapper's base class depends on whether the completion's context is empty. The intercepted
 * helper returns a continuation that dispatches through the context's interceptor when the
 * continuation supports it, and the same continuation otherwise.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.coroutine

import kotlin.coroutines.Continuation
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.coroutines.jvm.internal.BaseContinuationImpl
import kotlin.coroutines.jvm.internal.ContinuationImpl
import kotlin.coroutines.jvm.internal.RestrictedContinuationImpl

object CoroutineUtils {
    /**
     * Creates a coroutine from this suspend function with the given [receiver] and [completion],
     * without starting it. [Continuation.resumeWith] must be invoked on the result to run it.
     */
    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    public fun <R, T> (suspend R.() -> T).createCoroutine(
            receiver: R,
            completion: Continuation<T>
    ): Continuation<Unit> =
            if (this is BaseContinuationImpl)
                /**
                 * Compiled suspend lambdas override create to build a fresh state machine bound to
                 * the receiver and completion, without running it.
                 */
                create(receiver, completion)
            else {
                val context = completion.context
                // An empty context has no interceptor to find, so the lighter restricted base
                // serves. Any other context goes to ContinuationImpl, which keeps the context so
                // intercepted() can look up a dispatcher.
                if (context === EmptyCoroutineContext)
                    object : RestrictedContinuationImpl(completion as Continuation<Any?>) {
                        // 0: not started, 1: function invoked, 2: completed
                        private var label = 0

                        override fun invokeSuspend(result: Result<Any?>): Any? =
                                when (label) {
                                    0 -> {
                                        // The label moves before the call, so if the function
                                        // suspends, its later resume of this object takes the
                                        // completion branch.
                                        label = 1
                                        // A failure handed to the very first resume is rethrown
                                        // here, so the function body is never entered.
                                        result.throwOnFailure()
                                        (this@createCoroutine as Function2<R, Continuation<T>, Any?>).invoke(receiver, this)
                                    }
                                    1 -> {
                                        label = 2
                                        // The second resume carries the function's eventual
                                        // outcome; getOrThrow passes on the value, or the
                                        // exception, to the completion.
                                        result.getOrThrow()
                                    }
                                    else -> error("This coroutine had already completed")
                                }
                    }
                else
                    object : ContinuationImpl(completion as Continuation<Any?>, context) {
                        // 0: not started, 1: function invoked, 2: completed
                        private var label = 0

                        /**
                         * The same three-step state machine as above, but built on
                         * ContinuationImpl so the completion's context stays reachable.
                         */
                        override fun invokeSuspend(result: Result<Any?>): Any? =
                                when (label) {
                                    0 -> {
                                        label = 1
                                        result.throwOnFailure()
                                        (this@createCoroutine as Function2<R, Continuation<T>, Any?>).invoke(receiver, this)
                                    }
                                    1 -> {
                                        label = 2
                                        result.getOrThrow()
                                    }
                                    else -> error("This coroutine had already completed")
                                }
                    }
            }

    /**
     * Returns the intercepted continuation when this is a [ContinuationImpl], otherwise this continuation.
     */
    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    public fun <T> Continuation<T>.intercepted(): Continuation<T> =
            ((this as? ContinuationImpl)?.intercepted() ?: this) as Continuation<T>

}
