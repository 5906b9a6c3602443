/*
 * Opens the service selection dialog when clicked and passes it a name string and an open_from
 * flag set to true.
 */
package app.vin.technical

import android.os.Bundle
import android.view.View
import com.fenrimex.android.ui.service.history.result.technical.TechnicalResultFragment
import manualinput.SelectServiceDialogFragment

class DetailNameDialogClickListener(private val fragment: TechnicalResultFragment): Function1<View, Unit> {
    override fun invoke(p1: View) {
        SelectServiceDialogFragment().apply {
            arguments = Bundle().apply {
                putString("name", "")
                putBoolean("open_from", true)
            }
            // The dialog is shown through the fragment's parent manager and tagged with the dialog
            // class name.
            show(fragment.parentFragmentManager, SelectServiceDialogFragment::class.java.name)
        }
    }

}
