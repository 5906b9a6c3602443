/*
 * Defines suspending measurement operations (deleting data, reading the API status, and
 * registering app and web sources and triggers) and a platform implementation backed by the system
 * MeasurementManager. Each platform method starts a callback-based manager call inside
 * suspendCancellableCoroutine. On success it resumes with the result or with Unit, and on error it
 * rethrows the reported exception to the caller. The executor passed to every call runs each
 * callback directly on whichever thread delivers it. Web requests are converted with
 * toPlatformRequest, and deletion requests are rebuilt as a platform DeletionRequest before the
 * call.
 */
package measurement

import android.adservices.measurement.DeletionRequest
import android.adservices.measurement.MeasurementManager
import android.annotation.SuppressLint
import android.content.Context
import android.net.Uri
import android.os.OutcomeReceiver
import android.view.InputEvent
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.suspendCancellableCoroutine

/**
 * getApiStatus returns an Int status; every other operation returns nothing and only signals
 * completion.
 */
abstract class MeasurementDataSource {
    abstract suspend fun deleteMeasurementData(request: MeasurementDeletionRequest)

    abstract suspend fun getApiStatus(): Int

    abstract suspend fun registerSource(uri: Uri, inputEvent: InputEvent?)

    abstract suspend fun registerTrigger(uri: Uri)

    abstract suspend fun registerWebSource(request: WebSourceParams)

    abstract suspend fun registerWebTrigger(request: WebTriggerParams)

    /**
     * With the NewApi suppression, no API-level check guards these platform calls in this class.
     */
    @SuppressLint("NewApi", "ClassVerificationFailure")
    class PlatformMeasurementDataSource(context: Context) : MeasurementDataSource() {
        // Fetched once at construction and shared by every call; if the system returns null, the
        // non-null declaration makes construction throw.
        private val measurementManager: MeasurementManager =
            context.getSystemService(MeasurementManager::class.java)

        // Suspends until the manager reports back: the Int given to onResult is returned
        // unchanged, and the Exception given to onError is thrown from this call.
        override suspend fun getApiStatus(): Int = suspendCancellableCoroutine { cont ->
            measurementManager.getMeasurementApiStatus(
                { it.run() },
                object : OutcomeReceiver<Int, Exception> {
                    override fun onResult(result: Int) {
                        cont.resume(result)
                    }

                    override fun onError(error: Exception) {
                        cont.resumeWithException(error)
                    }
                },
            )
        }

        // The platform result carries no data; only completion is reported.
        override suspend fun registerSource(uri: Uri, inputEvent: InputEvent?) =
            suspendCancellableCoroutine<Unit> { cont ->
                measurementManager.registerSource(
                    uri,
                    inputEvent,
                    { it.run() },
                    object : OutcomeReceiver<Any, Exception> {
                        override fun onResult(result: Any) {
                            cont.resume(Unit)
                        }

                        override fun onError(error: Exception) {
                            cont.resumeWithException(error)
                        }
                    },
                )
            }

        // Works like registerSource but without an input event: any result value is ignored, and
        // completion resumes with Unit.
        override suspend fun registerTrigger(uri: Uri) =
            suspendCancellableCoroutine<Unit> { cont ->
                measurementManager.registerTrigger(
                    uri,
                    { it.run() },
                    object : OutcomeReceiver<Any, Exception> {
                        override fun onResult(result: Any) {
                            cont.resume(Unit)
                        }

                        override fun onError(error: Exception) {
                            cont.resumeWithException(error)
                        }
                    },
                )
            }

        // The request is converted field by field into the platform builder, using the same
        // deletion mode, match behavior, start, end, origins and domains.
        override suspend fun deleteMeasurementData(request: MeasurementDeletionRequest) {
            // The request is built before suspending, so any exception from the builder surfaces
            // before deleteRegistrations is called.
            val deletionRequest = DeletionRequest.Builder().apply {
                setDeletionMode(request.getDeletionMode())
                setMatchBehavior(request.getMatchBehavior())
                setStart(request.getStart())
                setEnd(request.getEnd())
                setOriginUris(request.getOrigins())
                setDomainUris(request.getDomains())
            }.build()
            // No cancellation handler is registered, so cancelling the caller ends this wait but
            // does not stop the platform deletion.
            suspendCancellableCoroutine<Unit> { cont ->
                measurementManager.deleteRegistrations(
                    deletionRequest,
                    { it.run() },
                    object : OutcomeReceiver<Any, Exception> {
                        override fun onResult(result: Any) {
                            cont.resume(Unit)
                        }

                        override fun onError(error: Exception) {
                            cont.resumeWithException(error)
                        }
                    },
                )
            }
        }

        // Converts the web source parameters with toPlatformRequest, then waits for completion;
        // the result value is discarded.
        override suspend fun registerWebSource(request: WebSourceParams) {
            suspendCancellableCoroutine<Unit> { cont ->
                measurementManager.registerWebSource(
                    request.toPlatformRequest(),
                    { it.run() },
                    object : OutcomeReceiver<Any, Exception> {
                        override fun onResult(result: Any) {
                            cont.resume(Unit)
                        }

                        override fun onError(error: Exception) {
                            cont.resumeWithException(error)
                        }
                    },
                )
            }
        }

        // Mirrors registerWebSource for triggers: the request is converted, only completion is
        // reported, and errors are rethrown.
        override suspend fun registerWebTrigger(request: WebTriggerParams) {
            suspendCancellableCoroutine<Unit> { cont ->
                measurementManager.registerWebTrigger(
                    request.toPlatformRequest(),
                    { it.run() },
                    object : OutcomeReceiver<Any, Exception> {
                        override fun onResult(result: Any) {
                            cont.resume(Unit)
                        }

                        override fun onError(error: Exception) {
                            cont.resumeWithException(error)
                        }
                    },
                )
            }
        }

    }
}
