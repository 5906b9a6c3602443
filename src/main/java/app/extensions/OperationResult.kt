/*
 * Result of an operation: either a success value or an ApiError failure.
 */
package app.extensions

import app.api.ApiError

sealed class OperationResult<out T> {
    data class Success<out T>(val value: T) : OperationResult<T>()
    data class Failure(val error: ApiError) : OperationResult<Nothing>()
}
