/*
 * Adds hooks to a flow: a start action before upstream collection, and a completion action after
 * it that receives the failure or null.
 */
package kotlinx.coroutines.flow

import kotlin.coroutines.coroutineContext
import kotlinx.coroutines.flow.internal.SafeCollector
import od.a
import od.t_2

public fun <T> Flow<T>.onStart(
    action: suspend FlowCollector<T>.() -> Unit
): Flow<T> = object : Flow<T> {
    override suspend fun collect(collector: FlowCollector<T>) {
        val safeCollector = SafeCollector(collector, coroutineContext)
        try {
            // Values emitted here reach the collector before any upstream value; if the action
            // throws, the wrapper is still released and upstream never runs.
            safeCollector.action()
        } finally {
            safeCollector.releaseIntercepted()
        }
        // Upstream collects into the original collector, not the released wrapper.
        this@onStart.collect(collector)
    }
}

public fun <T> Flow<T>.onCompletion(
    action: suspend FlowCollector<T>.(cause: Throwable?) -> Unit
): Flow<T> = object : Flow<T> {
    override suspend fun collect(collector: FlowCollector<T>) {
        try {
            this@onCompletion.collect(collector)
        } catch (e: Throwable) {
            // Run the action with the failure as cause, then rethrow the failure.
            t_2(e).a(action, e)
            throw e
        }
        // Reached only after upstream ends without throwing, so the action gets a null cause.
        val safeCollector = SafeCollector(collector, coroutineContext)
        try {
            safeCollector.action(null)
        } finally {
            safeCollector.releaseIntercepted()
        }
    }
}
