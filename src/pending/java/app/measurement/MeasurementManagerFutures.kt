/*
 * Wraps each call on a MeasurementDataSource in a ListenableFuture so callers that do not use
 * coroutines can use it. Every method starts a fresh CoroutineScope on Dispatchers.Default, runs
 * one call inside async and converts the Deferred. The future completes with the call's result or
 * fails with its exception, and cancelling the future cancels the coroutine.
 */
package app.measurement

import android.net.Uri
import android.view.InputEvent
import com.google.common.util.concurrent.ListenableFuture
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.guava.asListenableFuture
import measurement.DeletionRequest
import measurement.MeasurementDataSource
import measurement.WebSourceRegistrationRequest
import measurement.WebTriggerRegistrationRequest

/**
 * Exposes measurement calls as [ListenableFuture]s.
 */
abstract class MeasurementManagerFutures internal constructor() {

    /**
     * Runs each call on [Dispatchers.Default] against the wrapped [MeasurementDataSource].
     */
    class Api33Ext5JavaImpl(@JvmField val mMeasurementManager: MeasurementDataSource) :
        MeasurementManagerFutures() {

        /**
         * The scope is new for each call and tied to no lifecycle, so a failure cancels only its
         * own coroutine, and only cancelling the returned future stops the work.
         */
        fun registerSourceAsync(
            attributionSource: Uri,
            controller: InputEvent?
        ): ListenableFuture<Unit> = CoroutineScope(Dispatchers.Default).async {
            mMeasurementManager.registerSource(attributionSource, controller)
        }.asListenableFuture()

        fun registerTriggerAsync(
            trigger: Uri,
        ): ListenableFuture<Unit> = CoroutineScope(Dispatchers.Default).async {
            mMeasurementManager.registerTrigger(trigger)
        }.asListenableFuture()

        fun registerWebSourceAsync(
            request: WebSourceRegistrationRequest,
        ): ListenableFuture<Unit> = CoroutineScope(Dispatchers.Default).async {
            mMeasurementManager.registerWebSource(request)
        }.asListenableFuture()

        fun registerWebTriggerAsync(
            request: WebTriggerRegistrationRequest,
        ): ListenableFuture<Unit> = CoroutineScope(Dispatchers.Default).async {
            mMeasurementManager.registerWebTrigger(request)
        }.asListenableFuture()

        /**
         * The Unit result of the future only signals that deleteMeasurementData finished.
         */
        fun deleteRegistrationsAsync(
            deletionRequest: DeletionRequest
        ): ListenableFuture<Unit> = CoroutineScope(Dispatchers.Default).async {
            mMeasurementManager.deleteMeasurementData(deletionRequest)

        }.asListenableFuture()

        /**
         * Unlike the other methods, this future carries the Int status returned by getApiStatus.
         */
        fun getMeasurementApiStatusAsync(): ListenableFuture<Int> = CoroutineScope(Dispatchers.Default).async {
            mMeasurementManager.getApiStatus()
        }
            .asListenableFuture()

    }

}
