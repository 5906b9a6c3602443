package brandselect

import ca.ApiError
import com.fenrimex.android.ui.garage.select.SelectBrandFragment

@Suppress("DEPRECATION")
suspend fun SelectBrandFragment.RefreshBrandTokenError(result: ApiError) {
    // Shows the API error message in a banner over the fragment's root view.
    showBanner(binding.viewRoot, result.message)
}
