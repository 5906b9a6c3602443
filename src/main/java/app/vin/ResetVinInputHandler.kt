/*
 * Click handler that closes the VIN dialog. The field named viewModel holds the dialog fragment
 * itself.
 */
package app.vin

import android.view.View
import com.fenrimex.android.ui.setting.vin.CheckVinDialogFragment

class ResetVinInputHandler(
    @JvmField val viewModel: CheckVinDialogFragment
) : (View) -> Unit {
    override fun invoke(view: View): Unit {
        viewModel.dismiss()
    }
}
