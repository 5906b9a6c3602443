/*
 * Flow collector that runs an action on the error of each Failure, then forwards every result,
 * failures included, downstream unchanged.
 */
package app.extensions

import app.api.ApiError
import kotlinx.coroutines.flow.FlowCollector

class OnErrorCollector<T>(
    private val collector: FlowCollector<OperationResult<T>>,
    private val normalAction: suspend (ApiError) -> Unit
) : FlowCollector<OperationResult<T>> {
    override suspend fun emit(value: OperationResult<T>) {
        if (value is OperationResult.Failure) {
            value.error?.let { normalAction(it) }
        }
        collector.emit(value)
    }
}
