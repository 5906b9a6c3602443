/*
 * Base screen that gathers token renewal, location permission, request-limit interstitials and
 * snackbars, all routed through the subclass's session and the hosting BaseActivity. Token checks
 * call onTokenValid with true when the token is still valid and with false when no token info
 * exists. Otherwise they hand off to network flows that run in lifecycleScope. Renewal passes
 * through checkRequestLimit, which reads interstitialController. That field is only filled in
 * onViewCreated, so these helpers behave fully only after the view exists. A null session makes
 * most helpers do nothing.
 */
package app.ui.fragment

import android.location.Location
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import com.fenrimex.android.ui.base.BaseActivity
import app.location.LocationTracker
import app.location.LocationPermissionCallback
import analytics.model.AnalyticsTracker
import analytics.model.DisplayCondition
import app.config.AppConfig
import app.config.ConfigKey
import app.extensions.onError
import app.extensions.onSuccess
import app.extensions.collectFlow
import app.extensions.setOnClick
import app.extensions.withErrorHandling
import app.extensions.withLoading
import app.permissions.PermissionGroup
import app.permissions.PermissionRequester
import paywall.AdLifecycleObserver
import paywall.ProviderHolder
import kotlinx.coroutines.flow.launchIn
import java.lang.ref.WeakReference

/**
 * Provides methods to various common mixins.
 */
abstract class BaseScreenFragment(
    layoutId: Int
): Fragment(layoutId) {

    /**
     * Check if requested token is still valid and renew it if needed.
     */
    fun ensureValidToken(
        brandName: String,
        onTokenValid: (Boolean) -> Unit
    ) {
        // With no session, the method returns without ever calling onTokenValid.
        getSession()?.let { session ->
            val info = session.getAccessTokenInfo(brandName)

            when {
                session.isTokenValid(
                    brandName
                ) -> onTokenValid(true)

                // When token info exists but is invalid, the branch depends on the owner id, with
                // a null id treated as empty; inside run, this is that string.
                info != null -> info.owner?.id.orEmpty().run {
                    when {
                        // A known owner first asks the server for a newer token. Loading and error
                        // handling are tied to the session, and success and failure go to separate
                        // continuations that receive the callback.
                        isNotEmpty() -> {
                            val userId = info.owner?.id
                            val token = info.refreshToken

                            // The session is fetched again here; if it is null by now, nothing is
                            // launched and onTokenValid is never called.
                            getSession()?.let { vm ->
                                vm.networkRepository
                                    .checkNewTokenFlow(userId)
                                    .withLoading(vm)
                                    .withErrorHandling(vm)
                                    .onSuccess(
                                        CheckNewTokenContinuation(
                                            vm,
                                            brandName,
                                            onTokenValid,
                                            this@BaseScreenFragment,
                                            userId,
                                            token,
                                            null
                                        )
                                    )
                                    .onError(
                                        RetryCheckTokenLambda(
                                            this@BaseScreenFragment,
                                            brandName,
                                            userId,
                                            token,
                                            onTokenValid,
                                            null
                                        )
                                    )
                                    .launchIn(lifecycleScope)
                            }
                        }

                        else -> {
                            // No owner id, so it passes a null or empty id on to renewal, which is
                            // gated by the request limit.
                            refreshTokenAndRetry(
                                brandName,
                                info.owner?.id,
                                info.refreshToken,
                                onTokenValid
                            )
                        }
                    }
                }

                else -> onTokenValid(false)
            }
        }
    }

    /**
     * Check GPS permission and refresh location.
     */
    fun requestLocation(
        onGetLocationSuccess: (Location) -> Unit
    ) {
        // If the tracker has no instance for this context, no permission is requested and the
        // callback never runs.
        LocationTracker.holder
            .getInstance(requireContext())
            ?.let { locationManager ->
                val activity = requireActivity()
                permissionManager.run {
                    // The location group is added to the shared requester on every call before the
                    // request is made.
                    permissions.addAll(arrayOf(PermissionGroup.LocationPermission))
                    // The callback object is cast to the requester's expected function type; the
                    // cast is unchecked at runtime.
                    @Suppress("UNCHECKED_CAST")
                    requestPermissions(
                        LocationPermissionCallback(
                            locationManager,
                            activity,
                            onGetLocationSuccess
                        ) as (Boolean) -> Unit
                    )
                }
        }
    }

    /**
     * Shows an interstitial once [requestCount] reaches the configured limit,
     * otherwise stores the next request index and runs [onHandleEvent].
     */
    fun checkRequestLimit(
        requestCount: Int,
        onHandleEvent: () -> Unit
    ) {
        // A missing config or missing value gives a limit of 0.
        val limit = getRemoteConfig()?.readValue(
            key = ConfigKey.REQUEST_LIMIT_CONFIG,
            type = Int::class.javaObjectType
        ) ?: 0

        // The gate only applies when the provider instance is absent or not enabled. Example:
        // limit 5 and provider disabled; count 5 shows the interstitial, while count 4 takes the
        // else branch. With limit 0, any non-negative count shows it.
        if (
            (ProviderHolder.provider.getInstance()?.enabled != true) &&
            (requestCount >= limit)
        ) {
            // When the limit is reached, onHandleEvent is not run. If interstitialController is
            // still null, nothing is shown either.
            interstitialController?.showInterstitial(
                requireContext(),
                DisplayCondition.LIMIT.condition,
                NoOpAction
            )
        }
        else {
            // The session's own index is incremented, not requestCount. With no session, the
            // increment is skipped but the event still runs.
            getSession()?.run {
                vehicleStorage.setRequestLimitIndex(
                    requestLimitIndex + 1
                )
            }

            onHandleEvent()
        }
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)

        getSession()?.let { session ->
            collectFlow(session.loading) {
                (
                    activity as? BaseActivity
                )?.setAdDialogVisible(it)
            }
        }

        // checkRequestLimit depends on this assignment; it stays null if the activity is not a
        // BaseActivity.
        interstitialController = (
            activity as? BaseActivity
        )?.observer
    }

    fun getTrackingHelper(): AnalyticsTracker? = (
        activity as? BaseActivity
    )?.consentManager


    fun getRemoteConfig(): AppConfig? = (
        activity as? BaseActivity
    )?.remoteConfig

    abstract fun getSession(): BaseViewModel?

    /** Runs [onOpen] when a car is selected, else [onNoVehicle] (which sends the user to add one). */
    fun openTutorial(onOpen: () -> Unit, onNoVehicle: () -> Unit) {
        if (getSession()?.selectedVehicle != null) onOpen() else onNoVehicle()
    }

    /**
     * Show a snackbar.
     */
    fun showBanner(view: View, msg: String?) {
        (activity as? BaseActivity)?.showSnackbar(view, msg)
    }

    /**
     * Shows an interstitial ad when this view is clicked.
     */
    fun View.setAdClosedListener(
        onAdClosedListener: () -> Unit
    ) {
        // If the host is not a BaseActivity, the click does nothing and onAdClosedListener never
        // runs.
        setOnClick {
            (
                activity as? BaseActivity
            )?.showInterstitialAd(
                UnitActionWrapper(
                    onAdClosedListener
                )
            )
        }
    }

    /**
     * Interstitial ad controller taken from the hosting activity.
     */
    var interstitialController: AdLifecycleObserver? = null

    /**
     * Created with the fragment and holds it only weakly, so the requester does not keep the
     * fragment alive.
     */
    val permissionManager = PermissionRequester(
        WeakReference(this)
    )

    /**
     * Renews the token once the request limit check lets the request through.
     */
    fun refreshTokenAndRetry(
        brandName: String, 
        carId: String?, 
        refreshToken: String?, 
        onTokenValid: (Boolean) -> Unit
    ) {
        getSession()?.run {
            // The session's requestLimitIndex is the count checked. If the limit blocks the
            // request, renewToken is not called and onTokenValid never fires.
            checkRequestLimit(requestLimitIndex) {
                renewToken(
                    carId,
                    refreshToken
                )
                    .onSuccess(
                        RenewTokenSuccessLambda(
                            this@run,
                            brandName,
                            onTokenValid,
                            null
                        )
                    )
                    .onError(
                        RenewTokenFailureLambda(
                            onTokenValid,
                            null
                        )
                    )
                    .launchIn(lifecycleScope)
            }
        }
    }

    /**
     * Passed as the ad-closed action for limit interstitials, so nothing follows after the ad
     * closes.
     */
    private object NoOpAction: () -> Unit {
        override fun invoke() = Unit
    }
}
