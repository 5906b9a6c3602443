/*
 * Click handler that opens the dialog for finding a VIN.
 */
package app.vin

import android.view.View
import com.fenrimex.android.ui.setting.issue.FindVinDialogFragment
import com.fenrimex.android.ui.setting.vin.CheckCompatibleFragment

class ShowIssueDialogHandler(
    @JvmField val fragment: CheckCompatibleFragment
) : (View) -> Unit {
    override fun invoke(view: View): Unit {
        val host = fragment
        // Each click creates a new dialog on the parent fragment manager, tagged with the dialog's
        // class name. Repeated clicks can therefore stack copies.
        FindVinDialogFragment().show(host.parentFragmentManager, FindVinDialogFragment::class.java.name)
        return
    }

}
