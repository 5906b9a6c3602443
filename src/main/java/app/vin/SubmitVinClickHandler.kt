/*
 * Click handler that submits the typed VIN. It sends the text to the repository check and wires
 * loading, error handling, success and error steps onto the returned flow.
 */
package app.vin

import android.view.View
import androidx.lifecycle.lifecycleScope
import app.extensions.onError
import app.extensions.onSuccess
import com.fenrimex.android.ui.setting.vin.CheckCompatibleFragment
import kotlinx.coroutines.flow.launchIn
import app.extensions.withErrorHandling
import app.extensions.withLoading

class SubmitVinClickHandler(
    @JvmField val fragment: CheckCompatibleFragment
) : (View) -> Unit {
    override fun invoke(view: View): Unit {
        val v = fragment
        val viewModel = v.checkCompatibleViewModel
        // Surrounding spaces are removed, so " ABC " is sent as "ABC".
        val vin = v.binding.edtVin.text.toString().trim()
        val sharedFlow = viewModel.networkRepository.checkVin(vin)
        // Steps are chained in order. The flow is collected in the fragment's lifecycleScope, so
        // collection stops when that lifecycle is destroyed.
        sharedFlow.withLoading(viewModel).withErrorHandling(viewModel)
            .onSuccess(SubmitVinClickHandlerBlock(v))
            .onError(CheckVinCoroutine(v))
            .launchIn(v.lifecycleScope)
        return
    }

}
