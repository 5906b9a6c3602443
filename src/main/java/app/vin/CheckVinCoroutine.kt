/*
 * Error step for the VIN check started in SubmitVinClickHandler. It shows the API error's message
 * as a banner on the fragment's root view.
 */
package app.vin

import com.fenrimex.android.ui.setting.vin.CheckCompatibleFragment
import app.api.ApiError

class CheckVinCoroutine(
    @JvmField val fragment: CheckCompatibleFragment
) : suspend (ApiError) -> Unit {
    override suspend fun invoke(exception: ApiError) {
        val v = fragment
        v.showBanner(v.binding.viewRoot, exception.message)
    }
}
