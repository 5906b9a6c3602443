package app.vin

import android.view.View
import androidx.lifecycle.lifecycleScope
import app.extensions.onFailure
import app.extensions.onSuccess
import com.fenrimex.android.ui.setting.vin.CheckCompatibleFragment
import kotlinx.coroutines.flow.launchIn
import m1.w_2

class SubmitVinClickHandler(
    @JvmField val fragment: CheckCompatibleFragment
) : (View) -> Unit {
    override fun invoke(view: View): Unit {
        val v = fragment
        val viewModel = v.viewModel
        // Surrounding whitespace is trimmed, so pasted VINs with spaces still match.
        val vin = v.binding.edtVin.text.toString().trim()
        val sharedFlow = viewModel.repository.checkVin(vin)
        w_2.b(w_2.a(sharedFlow, viewModel), viewModel)
            .onSuccess(SubmitVinClickHandlerBlock(v))
            .onFailure(CheckVinCoroutine(v))
            .launchIn(v.lifecycleScope)
        return
    }

}
