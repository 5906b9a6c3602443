package app.ui.fragment

import app.api.ApiError
import app.extensions.OperationResult
import app.extensions.onError
import app.extensions.onSuccess
import app.extensions.withErrorHandling
import app.extensions.withLoading
import java.net.SocketTimeoutException
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.yield
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

/** The operators that tie a request flow to a view model's loading and error state. */
class ViewModelFlowExTest {

    private val vm = BaseViewModel()

    @Test
    fun loadingStaysOnUntilTheLastRunningRequestEnds() = runBlocking {
        val firstGate = CompletableDeferred<Unit>()
        val secondGate = CompletableDeferred<Unit>()
        val first = async { flow { firstGate.await(); emit(OperationResult.Success(1)) }.withLoading(vm).toList() }
        val second = async { flow { secondGate.await(); emit(OperationResult.Success(2)) }.withLoading(vm).toList() }
        yield()
        assertTrue(vm.loading.value)
        firstGate.complete(Unit)
        first.await()
        assertTrue(vm.loading.value)
        secondGate.complete(Unit)
        second.await()
        assertFalse(vm.loading.value)
    }

    @Test
    fun aThrowingRequestEndsLoadingAndBecomesAFailureTheViewModelSees() = runBlocking {
        val seen = async { vm.errors.first() }
        yield()
        var handled: ApiError? = null
        var succeeded = false
        val results = flow<OperationResult<Int>> { throw SocketTimeoutException("slow") }
            .withLoading(vm)
            .withErrorHandling(vm)
            .onSuccess { succeeded = true }
            .onError { handled = it }
            .toList()

        val error = (results.single() as OperationResult.Failure).error as ApiError.ApiErrorWithCode
        assertEquals(ApiError.ApiErrorCode.REQUEST_TIME_OUT_EXCEPTION.code, error.code)
        assertEquals(error, handled)
        assertEquals(error, seen.await())
        assertFalse(succeeded)
        assertFalse(vm.loading.value)
    }

    @Test
    fun successPassesThroughUntouched() = runBlocking {
        var value = 0
        val results = flow { emit(OperationResult.Success(7)) }
            .withLoading(vm)
            .withErrorHandling(vm)
            .onSuccess { value = it }
            .toList()
        assertEquals(listOf(OperationResult.Success(7)), results)
        assertEquals(7, value)
    }
}
