package app.vin

import com.fenrimex.android.ui.setting.vin.CheckCompatibleFragment
import errors.AppException

class CheckVinCoroutine(
    @JvmField val fragment: CheckCompatibleFragment
) : suspend (AppException) -> Unit {
    override suspend fun invoke(exception: AppException) {
        val v = fragment
        // The snackbar is anchored to the fragment's root view.
        v.showSnackbar(v.binding.viewRoot, exception.message)
    }
}
