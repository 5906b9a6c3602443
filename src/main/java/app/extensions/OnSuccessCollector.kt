/*
 * Flow collector that runs an action on each Success value first, then forwards every result
 * downstream unchanged.
 */
package app.extensions

import kotlinx.coroutines.flow.FlowCollector

class OnSuccessCollector<T>(
    private val collector: FlowCollector<OperationResult<T>>,
    private val action: suspend (T) -> Unit
) : FlowCollector<OperationResult<T>> {
    override suspend fun emit(value: OperationResult<T>) {
        if (value is OperationResult.Success) {
            action(value.value)
        }
        collector.emit(value)
    }
}
