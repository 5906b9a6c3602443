/*
 * Shows an ApiError's message as a banner on the LoginCarFragment's root view.
 */
package brandselect

import app.api.ApiError
import com.fenrimex.android.ui.garage.select.LoginCarFragment

class LoginCarExchangeErrorHandler(private val fragment: LoginCarFragment) {

    fun handle(result: ApiError) {
        fragment.run {
            showBanner(binding.viewRoot, result.message)
        }
    }
}
