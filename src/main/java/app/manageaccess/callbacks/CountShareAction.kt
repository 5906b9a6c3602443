/*
 * Counts the vehicles shared with the given member ids and passes the result back to the
 * manage-access fragment.
 */
package app.manageaccess.callbacks

import androidx.lifecycle.lifecycleScope
import app.extensions.onError
import app.extensions.onSuccess
import app.extensions.withErrorHandling
import app.extensions.withLoading
import app.network.flow.CountShareVehiclesFlow
import com.fenrimex.android.ui.manageAccess.view.ManageAccessFragment
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.launchIn
import network.request.ShareRequest

class CountShareAction(
    private val fragment: ManageAccessFragment,
    private val memberIds: List<String>
) : () -> Unit {

    override fun invoke() {
        val model = fragment.viewModel
        // The flow is cold, so nothing runs until launchIn; fragment.lifecycleScope cancels the
        // request if the fragment is destroyed first, and the result goes to UpdateSharedVehicles
        // or ShowErrorSnackbar.
        flow(CountShareVehiclesFlow(repository = model.networkRepository, body = ShareRequest(memberIds)))
            .withLoading(model)
            .withErrorHandling(model)
            .onSuccess(UpdateSharedVehicles(fragment))
            .onError(ShowErrorSnackbar(fragment))
            .launchIn(fragment.lifecycleScope)

    }
}
