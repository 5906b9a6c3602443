/*
 * Gives every failed server call one Exception subtype, so flows can throw and catch it; because
 * the class is sealed, a when over ApiError must cover each kind.
 */
package app.api

/**
 * The one error a server call ends in, as the screens show it: a message, and for most kinds a
 * code. Built by app/extensions/ErrorMapper (toErrorModel for a non-2xx answer, toApiError for an
 * exception) and carried by OperationResult.Failure.
 */
sealed class ApiError(override val message: String) : Exception(message) {

    /**
     * Each entry pairs a fixed user-facing message with its own code string.
     */
    enum class ApiErrorCode(val message: String, val code: String) {
        UN_KNOW_EXCEPTION("Something went wrong, please try again.", "1011"),
        REQUEST_TIME_OUT_EXCEPTION("The request timed out, please try again.", "1012"),
        NO_INTERNET_EXCEPTION("No internet connection.", "1013")
    }

    /**
     * Sits directly under ApiError, outside ErrorResultBase, so a check for ErrorResultBase does
     * not match it.
     */
    class ApiErrorWithCode(message: String, val code: String) : ApiError(message)

    /** An error answered by the server itself. */
    sealed class ErrorResultBase(message: String) : ApiError(message) {
        class ErrorResult(val code: String, message: String) : ErrorResultBase(message)
    }
}
