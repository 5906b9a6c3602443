package app.manageaccess.callbacks

import com.fenrimex.android.ui.manageAccess.view.ManageAccessFragment
import network.ApiError

internal class ShowErrorSnackbar(
    private val fragment: ManageAccessFragment
) : suspend (ApiError) -> Unit {
    /**
     * Shows the API error message on the fragment's root view.
     */
    override suspend fun invoke(error: ApiError) {
        fragment.showSnackbar(fragment.binding.root,error.message)
    }
}
