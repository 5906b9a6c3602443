/*
 * Routes the continue tap on the brand screen to one outcome: the limit interstitial, closing the
 * screen, creating a demo vehicle, opening the vehicle screen, refreshing a saved token, or car
 * login. The limit check comes first. Only below the limit is brand_select logged, and then the
 * other cases are tried in order, each excluding the rest.
 */
package brandselect

import android.app.Activity
import android.view.View
import androidx.lifecycle.lifecycleScope
import analytics.model.DisplayCondition
import app.config.ConfigKey
import app.extensions.onError
import app.extensions.onSuccess
import app.extensions.withErrorHandling
import app.extensions.withLoading
import response.LoginUrlResponse
import paywall.ProviderHolder
import com.fenrimex.android.R
import com.fenrimex.android.ui.garage.select.SelectBrandFragment
import kotlinx.coroutines.flow.launchIn

class BrandContinueClickAction(private val fragment: SelectBrandFragment) : (View) -> Unit {
    override fun invoke(view: View) {
        // A missing provider instance counts as disabled.
        val providerEnabled = ProviderHolder.provider.getInstance()?.enabled ?: false
        val vehicleCount = fragment.viewModel.vehicleStorage.prefs.getInt("KEY_CARLIMIT_ANDROID_INDEX", 0)
        // A missing config value gives a limit of 0, so any stored count of 1 or more blocks
        // unless the provider is enabled.
        val limit = fragment.getRemoteConfig()?.readValue(ConfigKey.CAR_LIMIT_CONFIG, Int::class.javaObjectType) ?: 0

        // The comparison is strict: a count of 3 with a limit of 3 continues, and a count of 4
        // blocks.
        if (vehicleCount > limit && !providerEnabled) {
            if (fragment.selectedBrand?.name != fragment.getString(R.string.demo_car)) {
                // Vehicle limit reached: show the paywall
                fragment.run {
                    interstitialController?.showInterstitial(requireContext(), DisplayCondition.LIMIT.condition) {
                    }
                }
            } else {
                // At the limit, the demo brand closes the screen with RESULT_OK instead of
                // creating a demo vehicle.
                fragment.activity?.setResult(Activity.RESULT_OK)
                fragment.activity?.finish()
            }

        } else {
            fragment.getTrackingHelper()?.run {
                logEventWithParam("brand_select",
                    "brand", fragment.selectedBrand?.name ?: "")
            }

            if (fragment.selectedBrand?.name == fragment.getString(R.string.demo_car)) {
                fragment.viewModel.createMockCar()
                    .onSuccess { MockCarCreatedHandler(fragment).handle(it) }
                    .onError { MockCarErrorHandler(fragment).handle(it) }
                    .launchIn(fragment.lifecycleScope)
                return
            }

            val viewModel = fragment.viewModel

            // This is checked before the token, so a brand that is already added skips login.
            if (viewModel.isBrandAdded(fragment.selectedBrand?.name)) {
                fragment.navigateToVehicleScreen()
                return
            }

            val tokenExists = viewModel.vehicleStorage.isBrandLoggedIn(fragment.selectedBrand?.name)
            if (tokenExists) {
                // The token refresh is gated by checkRequestLimit with the view model's request
                // index.
                fragment.checkRequestLimit(viewModel.requestLimitIndex) {
                    RequestRefreshBrandTokenAction(fragment).invoke()
                }
            } else if (fragment.selectedBrand?.loginUrl.isNullOrEmpty()) {
                // When the brand has no login URL, it is fetched with region US and stored on a
                // copy of the brand before navigating.
                viewModel.networkRepository.fetchCarLoginUrl(fragment.selectedBrand?.name.orEmpty(), "US")
                    .withLoading(viewModel)
                    .withErrorHandling(viewModel)
                    .onSuccess {
                    // If the response is not a LoginUrlResponse, the stored URL becomes null.
                    fragment.selectedBrand = fragment.selectedBrand?.copy(loginUrl = (it as? LoginUrlResponse)?.live)
                    fragment.navigateToLoginCar()
                }.onError {
                    BrandLoginUrlErrorHandler(fragment).handle(it)
                }.launchIn(fragment.lifecycleScope)
            }
            else {
                fragment.navigateToLoginCar()
            }

        }
    }
}
