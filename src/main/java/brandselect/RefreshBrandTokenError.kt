package brandselect

import app.api.ApiError
import com.fenrimex.android.ui.garage.select.SelectBrandFragment

@Suppress("DEPRECATION")
suspend fun SelectBrandFragment.RefreshBrandTokenError(result: ApiError) {
    // Shows the API error message in a banner over the fragment's root view.
    showBanner(binding.viewRoot, result.message)
}

/** The same handler as a suspend function object, as RequestRefreshBrandTokenAction passes it to onError. */
class RefreshBrandTokenErrorHandler(private val fragment: SelectBrandFragment) : suspend (ApiError) -> Unit {
    override suspend fun invoke(result: ApiError) = fragment.RefreshBrandTokenError(result)
}
