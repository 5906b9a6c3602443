package app.extensions

import app.api.ApiError
import app.ui.fragment.BaseViewModel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.onStart

/**
 * Ties a request flow to the view model's loading state: on from the moment the flow is collected
 * until it completes, fails or is cancelled.
 */
fun <T> Flow<T>.withLoading(viewModel: BaseViewModel): Flow<T> =
    onStart { viewModel.setLoading(true) }
        .onCompletion { viewModel.setLoading(false) }

/**
 * Ties a request flow to the view model's error state: anything the flow throws becomes an
 * OperationResult.Failure (an ApiError as it is, any other exception mapped by toApiError), and
 * each failure's error is handed to the view model before it goes on downstream.
 */
fun <T> Flow<OperationResult<T>>.withErrorHandling(viewModel: BaseViewModel): Flow<OperationResult<T>> =
    catch { emit(OperationResult.Failure(if (it is ApiError) it else it.toApiError())) }
        .onEach { if (it is OperationResult.Failure) viewModel.showError(it.error) }
