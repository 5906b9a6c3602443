/*
 * Requests a new key share for the fragment's vehicle and the share owner, passing a result to
 * ShowGeneratedKey and an error's message to a banner.
 */
package app.manageaccess.callbacks

import androidx.lifecycle.lifecycleScope
import app.extensions.onError
import app.extensions.onSuccess
import app.extensions.withErrorHandling
import app.extensions.withLoading
import app.models.AccessTokenInfo
import com.fenrimex.android.ui.manageAccess.view.InviteMemberFragment
import kotlinx.coroutines.flow.launchIn

class GenerateKeyAction(
    private val fragment: InviteMemberFragment,
    private val share: AccessTokenInfo?
) : (Boolean) -> Unit {

    override fun invoke(isPermanent: Boolean) {
        val vm = fragment.viewModel
        val vehicleId = fragment.vehicle?.id.orEmpty()
        // Missing vehicle or owner ids are sent as empty strings rather than stopping the request.
        val ownerId = share?.owner?.id.orEmpty()

        // Nothing runs until launchIn starts collection in the fragment's lifecycleScope, which
        // cancels it when the fragment is destroyed.
        vm.networkRepository.generateKeyShare(vehicleId, ownerId)
            .withLoading(vm)
            .withErrorHandling(vm)

            .onSuccess(ShowGeneratedKey(fragment))
            .onError { error -> fragment.showBanner(fragment.binding.root, error.message) }

            .launchIn(fragment.lifecycleScope)
    }
}
