package app.manageaccess.callbacks

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.Toast
import androidx.lifecycle.lifecycleScope
import app.extensions.goBackWithAnimation
import app.extensions.onError
import app.extensions.onSuccess
import app.extensions.withErrorHandling
import app.extensions.withLoading
import app.network.flow.RevokeAccessFlow
import com.fenrimex.android.ui.manageAccess.view.RevokeMemberActivity
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.launchIn
import response.MessageResponse

class RevokeClickListener(private val activity: RevokeMemberActivity) : (View) -> Unit {
    override fun invoke(p1: View) {
        val model = activity.viewModel
        // A null vehicleId or missing token becomes an empty string, so the request is still sent
        // rather than skipped.
        flow(
            RevokeAccessFlow(
                vehicleId = activity.vehicleId.orEmpty(),
                accessToken = activity.viewModel.vehicleStorage.preferences
                    .getString("KEY_ACCESS_TOKEN", "") ?: "",
                repository = model.networkRepository
            )
        ).withLoading(model)
            .withErrorHandling(model)
            .onSuccess { response ->
                val result = response as? MessageResponse
                if (result != null && result.success == true) {
                    // Only an explicit success of true gets here; a null result or false success
                    // leaves the screen open with no message. The result is set before closing so
                    // the caller receives RESULT_OK, with data, which the caller needs to take the
                    // revoked member off its list.
                    activity.setResult(Activity.RESULT_OK, Intent())
                    activity.goBackWithAnimation()
                    Toast.makeText(activity, result.message, Toast.LENGTH_SHORT).show()
                }
            }
            .onError { error ->
                val binding = activity.requireBinding()
                // Uses the binding's root view for the error, so the binding must still be
                // available when the flow fails.
                activity.showSnackbar(binding.root, error.message)
            }
            .launchIn(activity.lifecycleScope)
    }
}
