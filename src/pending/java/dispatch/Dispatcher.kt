package dispatch

import dispatched.DispatchedContinuation
import dispatched.DispatchedState
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.AbstractCoroutineContextKey
import kotlin.coroutines.Continuation
import kotlin.coroutines.ContinuationInterceptor
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.coroutines.getPolymorphicElement
import kotlin.coroutines.minusPolymorphicKey

/**
 * Base class that shall be implemented by all dispatchers.
 * All dispatchers, by definition, are [ContinuationInterceptor].
 *
 * Implementation notes.
 * 1) All inheritors of this class must override [dispatch].
 * 2) [interceptContinuation] cannot be overridden, as it is already
 * overridden to wrap continuations in a [DispatchedContinuation].
 */
@OptIn(ExperimentalStdlibApi::class)
abstract class Dispatcher : ContinuationInterceptor, AbstractCoroutineContextElement(ContinuationInterceptor) {

    /**
     * Polymorphic keys resolve through getPolymorphicElement, so Dispatcher.Key finds this
     * element, while the plain ContinuationInterceptor key returns this.
     */
    final override fun <E : CoroutineContext.Element> get(key: CoroutineContext.Key<E>): E? {
        @Suppress("UNCHECKED_CAST")
        return if (key is AbstractCoroutineContextKey<*, *>) {
            getPolymorphicElement(key)
        } else
            if (ContinuationInterceptor == key) this as E else null
    }

    /**
     * Releases a continuation returned by [interceptContinuation].
     * Spins while its state is [DispatchedState.CANCELLED], then detaches the held continuation, if any.
     */
    final override fun releaseInterceptedContinuation(continuation: Continuation<*>) {
        // The cast holds only for continuations produced by interceptContinuation; any other
        // continuation throws ClassCastException.
        val dispatchedContinuation = continuation as DispatchedContinuation<*>
        // Busy-waits with no sleep or yield, so this returns only once another thread moves the
        // state off CANCELLED.
        while (DispatchedContinuation.stateUpdater.get(dispatchedContinuation) === DispatchedState.CANCELLED) {}

        (DispatchedContinuation.stateUpdater.get(dispatchedContinuation) as? InfoDialogFragment)?.detach()
    }

    /**
     * Mirrors get: removing either the polymorphic key or ContinuationInterceptor drops this
     * element, and any other key leaves it in place.
     */
    final override fun minusKey(key: CoroutineContext.Key<*>): CoroutineContext {
        return if (key is AbstractCoroutineContextKey<*, *>) {
            minusPolymorphicKey(key)
        } else if (ContinuationInterceptor == key) EmptyCoroutineContext else this
    }

    override fun toString(): String = "${javaClass.simpleName}@${addressOf(this)}"

    /**
     * Dispatches execution of [block] in the given [context].
     */
    abstract fun dispatch(context: CoroutineContext, block: Runnable)

    /**
     * Whether [dispatch] is needed for the given [context]; false only for [Unconfined].
     */
    open fun isDispatchNeeded(context: CoroutineContext): Boolean = this !is Unconfined

    /**
     * Final so that every dispatcher wraps continuations the same way, which is the shape
     * releaseInterceptedContinuation expects.
     */
    final override fun <T> interceptContinuation(continuation: Continuation<T>): Continuation<T> =
        DispatchedContinuation(this, continuation)

    /**
     * The safe cast makes lookups by Dispatcher.Key return null when the installed interceptor is
     * not a Dispatcher.
     */
    companion object Key : AbstractCoroutineContextKey<ContinuationInterceptor, Dispatcher>(
        ContinuationInterceptor,
        { it as? Dispatcher }
    )
}
