/*
 * Continuation base that lazily wraps itself through the context's ContinuationInterceptor and
 * caches the wrapper until it is released. The context comes from the completion or is passed in
 * explicitly; reading it throws if neither supplied one.
 */
package app.coroutines

import kotlin.coroutines.Continuation
import kotlin.coroutines.ContinuationInterceptor
import kotlin.coroutines.CoroutineContext

abstract class InterceptedContinuation : BaseContinuation {
    @Transient
    private var intercepted: Continuation<Any?>? = null
    private val _context: CoroutineContext?

    constructor(completion: Continuation<Any?>?) : super(completion) {
        _context = completion?.context
    }

    constructor(completion: Continuation<Any?>?, context: CoroutineContext?) : super(completion) {
        _context = context
    }

    override val context: CoroutineContext get() = _context!!

    /**
     * The first call asks the interceptor and falls back to this when there is none, caching
     * either result.
     */
    fun intercepted(): Continuation<Any?> =
        this.intercepted ?: (context[ContinuationInterceptor]?.interceptContinuation(this) ?: this).also {
            this.intercepted = it
        }

    override fun releaseIntercepted() {
        val intercepted = intercepted
        // Only a wrapper distinct from this goes back to the interceptor, which must be present
        // because it produced that wrapper.
        if (intercepted != null && intercepted !== this)
            context[ContinuationInterceptor]!!.releaseInterceptedContinuation(intercepted)
        this.intercepted = SuspendedMarker
    }

}
