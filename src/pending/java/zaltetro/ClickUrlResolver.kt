/*
 * Adds measurement query parameters to click URLs that match a configured pattern when consent is
 * not given. getClickUrl takes the current input event from eventHolder, calls
 * getClickUrlWithMeasurement, and turns any Throwable into CatchFallback(url) on callbackExecutor.
 * getClickUrlWithMeasurement appends a nonce first. Without an event it returns at once. Otherwise
 * it builds a measurement manager, stores it in managerHolder, and chains ClickUrlAppender on
 * backgroundExecutor after the API status check, with ClickUrlFallback handling failures.
 */
package zaltetro

import adsclient.Flags
import adsinternal.Consent
import android.content.Context
import android.net.Uri
import android.os.Build
import android.text.TextUtils
import android.view.InputEvent
import com.google.common.util.concurrent.ListenableFuture
import extensions.ExtensionVersion
import measurement.MeasurementManager
import measurementfutures.MeasurementFutures
import java.util.Random
import java.util.concurrent.ScheduledExecutorService

internal class ClickUrlResolver {

    val context: Context
    val consent: Consent
    val managerHolder: ManagerHolder
    val eventHolder: EventHolder
    /**
     * callbackExecutor runs both error fallbacks, while backgroundExecutor runs the continuation
     * that follows the status check.
     */
    val callbackExecutor: TaskExecutor
    val backgroundExecutor: TaskExecutor
    val scheduler: ScheduledExecutorService

    var measurementHelper: MeasurementHelper? = null

    constructor(
        context: Context,
        consent: Consent,
        managerHolder: ManagerHolder,
        eventHolder: EventHolder,
        callbackExecutor: TaskExecutor,
        backgroundExecutor: TaskExecutor,
        scheduler: ScheduledExecutorService
    ) {
        this.context = context
        this.consent = consent
        this.managerHolder = managerHolder
        this.eventHolder = eventHolder
        this.callbackExecutor = callbackExecutor
        this.backgroundExecutor = backgroundExecutor
        this.scheduler = scheduler
    }

    /**
     * Returns the click url with measurement query parameters added when it matches the
     * configured pattern; an empty url is returned as it is.
     *
     * @param url  original click url
     * @param rand source of the random nonce
     */
    fun getClickUrl(
        url: String?,
        rand: Random
    ): ListenableFuture<String?> {
        // A null or empty url skips measurement and comes back unchanged, so a null input
        // completes with null.
        if (!TextUtils.isEmpty(url)) {
            val event = eventHolder.event
            return FutureUtils.catching(
                getClickUrlWithMeasurement(url!!, event, rand),
                Throwable::class.java,
                CatchFallback(url),
                callbackExecutor
            )
        }
        return FutureUtils.immediateFuture(url)
    }

    fun getClickUrlWithMeasurement(
        url: String,
        event: InputEvent?,
        rand: Random
    ): ListenableFuture<String?> {
        val uriBuilder = Uri.parse(url).buildUpon()
        // Parameters are added only when the url contains the configured pattern and consent is
        // not given. Every other url passes through unchanged.
        return if (url.contains(Flags.instance.reader[ConfigKeys.CLICK_URL_PATTERN] as String) && !consent.isConsentGiven) {
            // nextInt(Int.MAX_VALUE) gives a non-negative nonce from 0 to Int.MAX_VALUE - 1.
            val randomNonce = rand.nextInt(Int.MAX_VALUE).toLong()
            uriBuilder.appendQueryParameter(
                Flags.instance.reader[ConfigKeys.CLICK_NONCE_PARAM] as String,
                randomNonce.toString()
            )
            if (event == null) {
                // Without an input event the url is marked with source "11".
                uriBuilder.appendQueryParameter(
                    Flags.instance.reader[ConfigKeys.CLICK_SOURCE_PARAM] as String,
                    "11"
                )
                // This path completes at once and never touches the measurement manager.
                return FutureUtils.immediateFuture(uriBuilder.toString())
            }
            // The manager is created from managerHolder's context, not this class's own context
            // field.
            val context = managerHolder.context
            val sdkInt = Build.VERSION.SDK_INT
            if (sdkInt >= 30) {
                ExtensionVersion.Api.version()
            }
            // Below SDK 30 the version counts as 0, and only versions of 5 or higher get a
            // MeasurementManager.
            val extensionVersion: Int = if (sdkInt >= 30) {
                ExtensionVersion.Api.version()
            } else {
                0
            }
            val impl: MeasurementManager.Impl? = if (extensionVersion >= 5) {
                MeasurementManager.Impl(context)
            } else {
                null
            }
            val manager: MeasurementFutures.Impl? = if (impl != null) MeasurementFutures.Impl(impl) else null
            // The holder's manager is overwritten on every event-bearing call, including with
            // null.
            managerHolder.manager = manager
            val statusFuture: ListenableFuture<*> = if (manager == null) {
                // A missing manager yields a failed status future, so the chain goes straight to
                // ClickUrlFallback.
                ImmediateFailedFuture(IllegalStateException("MeasurementManagerFutures is null"))
            } else {
                manager.measurementApiStatus()
            }
            FutureUtils.catching(
                FutureUtils.transformAsync(
                    FutureAdapters.toListenableFuture(statusFuture),
                    ClickUrlAppender(this, uriBuilder, url, event, 0),
                    backgroundExecutor
                ),
                Throwable::class.java,
                ClickUrlFallback(this, uriBuilder),
                callbackExecutor
            )
        } else {
            FutureUtils.immediateFuture(url)
        }
    }


}
