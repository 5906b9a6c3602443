package app.manageaccess.callbacks

import androidx.lifecycle.lifecycleScope
import app.extensions.onError
import app.extensions.onSuccess
import app.lifecycle.flowOnBackground
import app.lifecycle.scopedFlow
import app.network.flow.CountShareVehiclesFlow
import com.fenrimex.android.ui.manageAccess.view.ManageAccessFragment
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.launchIn
import network.request.ShareRequest

class CountShareAction(
    private val fragment: ManageAccessFragment,
    private val memberIds: List<String>
) : () -> Unit {

    /**
     * Collection is tied to the fragment's lifecycleScope, so cancelling that scope stops it
     * before UpdateSharedVehicles or ShowErrorSnackbar can run.
     */
    override fun invoke() {
        val model = fragment.manageAccessViewModel
        flow(CountShareVehiclesFlow(repository = model.repository, body = ShareRequest(memberIds)))
            .scopedFlow(model)
            .flowOnBackground(model)
            .onSuccess(UpdateSharedVehicles(fragment))
            .onError(ShowErrorSnackbar(fragment))
            .launchIn(fragment.lifecycleScope)

    }
}
