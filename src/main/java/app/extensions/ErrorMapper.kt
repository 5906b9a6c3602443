/*
 * Turns failed Retrofit responses and thrown network exceptions into ApiError values. Responses
 * keep their HTTP status as the code and take the message from the JSON error body when it parses;
 * throwables map by type to preset codes.
 */
package app.extensions

import app.api.ApiError
import com.google.gson.Gson
import java.net.ConnectException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import response.BaseResponse
import retrofit2.Response

fun <T> Response<T>.toErrorModel(): ApiError.ErrorResultBase {
    return try {
        // string() consumes the body. A missing body becomes the text "null", which Gson parses to
        // null, so the fallback message is used.
        val body = errorBody()?.string().toString()
        val apiErrorMessage = try {
            Gson().fromJson(body, BaseResponse::class.java)?.error?.message
                ?: ApiError.ApiErrorCode.UN_KNOW_EXCEPTION.message
        } catch (e: Exception) {
            ApiError.ApiErrorCode.UN_KNOW_EXCEPTION.message
        }
        ApiError.ErrorResultBase.ErrorResult(
            code = code().toString(),
            message = apiErrorMessage
        )
    } catch (e: Exception) {
        // Reached if reading the error body itself throws.
        ApiError.ErrorResultBase.ErrorResult(
            code = code().toString(),
            message = ApiError.ApiErrorCode.UN_KNOW_EXCEPTION.message
        )
    }
}

/**
 * Timeouts and both connection failures get preset codes; any other throwable keeps its own
 * message under the fixed code "1014".
 */
fun Throwable.toApiError(): ApiError {
    return when (this) {
        is SocketTimeoutException -> ApiError.ApiErrorWithCode(
            ApiError.ApiErrorCode.REQUEST_TIME_OUT_EXCEPTION.message,
            ApiError.ApiErrorCode.REQUEST_TIME_OUT_EXCEPTION.code
        )

        is UnknownHostException -> ApiError.ApiErrorWithCode(
            ApiError.ApiErrorCode.NO_INTERNET_EXCEPTION.message,
            ApiError.ApiErrorCode.NO_INTERNET_EXCEPTION.code
        )

        is ConnectException -> ApiError.ApiErrorWithCode(
            ApiError.ApiErrorCode.NO_INTERNET_EXCEPTION.message,
            ApiError.ApiErrorCode.NO_INTERNET_EXCEPTION.code
        )

        else -> ApiError.ApiErrorWithCode(this.message.toString(), "1014")
    }
}
