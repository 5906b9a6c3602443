@file:JvmName("FlowExKt")

package app.extensions

import app.api.ApiError
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

fun <T> Flow<OperationResult<T>>.onSuccess(
    action: suspend (T) -> Unit
): Flow<OperationResult<T>> = flow {
    // Each upstream value is passed to the action first and then forwarded unchanged downstream.
    this@onSuccess.collect(
        OnSuccessCollector(
            collector = this,
            action = action
        )
    )
}

fun <T> Flow<OperationResult<T>>.onError(
    normalAction: suspend (ApiError) -> Unit
): Flow<OperationResult<T>> = flow {
    // Errors run the action and are still forwarded; success values pass straight through.
    this@onError.collect(
        OnErrorCollector(
            collector = this,
            normalAction = normalAction
        )
    )
}

/**
 * The same steps written as Java coroutine bodies (a SuspendLambda is the Function2 of the value and the
 * continuation that a suspend function of the value compiles to).
 */
@Suppress("UNCHECKED_CAST")
@JvmName("onSuccessStep")
fun Flow<OperationResult<*>>.onSuccess(step: Function2<*, *, *>): Flow<OperationResult<*>> =
    (this as Flow<OperationResult<Any?>>).onSuccess(step as suspend (Any?) -> Unit)

@Suppress("UNCHECKED_CAST")
@JvmName("onErrorStep")
fun Flow<OperationResult<*>>.onError(step: Function2<*, *, *>): Flow<OperationResult<*>> =
    (this as Flow<OperationResult<Any?>>).onError(step as suspend (ApiError) -> Unit)
