/*
 * Reacts to a login check. When logged in, it passes the stored access token for the current make
 * into a RequestFetchVehicleInfoAction gated by checkRequestLimit; otherwise it shows the
 * need-login banner.
 */
package brandselect

import com.fenrimex.android.R
import com.fenrimex.android.ui.garage.select.SelectVehicleFragment

class LoginResultHandler(
    private val fragment: SelectVehicleFragment
) : (Boolean) -> Unit {
    override fun invoke(isLoggedIn: Boolean) {
        if (isLoggedIn) {
            // This is null when there is no car, make or token info, and it is passed on
            // unchecked.
            val token = fragment.vehicleViewModel.getAccessTokenInfo(fragment.car?.make)?.accessToken
            fragment.checkRequestLimit(
                fragment.vehicleViewModel.requestLimitIndex,
                RequestFetchVehicleInfoAction(fragment, token)
            )
        } else {
            fragment.showBanner(fragment.binding.viewRoot, fragment.getString(R.string.key_need_login))
        }
    }
}
