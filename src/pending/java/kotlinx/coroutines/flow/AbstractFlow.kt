package kotlinx.coroutines.flow

import kotlin.coroutines.coroutineContext
import kotlinx.coroutines.flow.internal.SafeCollector

public abstract class AbstractFlow<out T> : Flow<T> {

    public final override suspend fun collect(collector: FlowCollector<T>) {
        val safeCollector = SafeCollector(collector, coroutineContext)
        try {
            // Every subclass is a SafeFlow, so its block runs directly on the safe collector.
            (this as SafeFlow<T>).block(safeCollector)
        } finally {
            // In a finally block, so the collector is released even when the block throws.
            safeCollector.releaseIntercepted()
        }
    }

}
