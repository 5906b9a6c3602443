/*
 * Suspending error callback that shows the API error's message as a banner on the fragment's root
 * view.
 */
package app.manageaccess.callbacks

import com.fenrimex.android.ui.manageAccess.view.ManageAccessFragment
import app.api.ApiError

internal class ShowErrorSnackbar(
    private val fragment: ManageAccessFragment
) : suspend (ApiError) -> Unit {
    override suspend fun invoke(error: ApiError) {
        fragment.showBanner(fragment.binding.root,error.message)
    }
}
